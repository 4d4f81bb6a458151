/*
 * List item that shows a crossing route's name on a status frame and tints the overlay with the
 * route color when that color is a valid hex string. getViewFactory builds CrossingRouteViewHolder
 * for this viewType, and bind casts back to it, so the two must stay paired. The class is open so
 * that SelectableCrossingRouteItem can extend it.
 */
package app.transit

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import app.reports.UrlValidator
import app.res.DrawableRes
import app.res.LayoutRes
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ToggleableItem
import app.ui.binding.StatusFrameBinding
import androidx.core.content.ContextCompat
import ir.obredex.domain.entity.pt.poi.CrossingRouteEntity

open class CrossingRouteItem(private val crossingRoute: CrossingRouteEntity) : ToggleableItem() {
  override val viewType: Int get() = LayoutRes.status_frame
  override fun getViewFactory(): (ViewGroup) -> BindingViewHolder = this::createViewHolder

  private fun createViewHolder(parent: ViewGroup): CrossingRouteViewHolder {
    return CrossingRouteViewHolder(
      StatusFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  override fun bind(holder: BindingViewHolder) {
    val view = holder as CrossingRouteViewHolder
    if (UrlValidator.isHexColor(crossingRoute.color)) {
      // mutate gives this view its own drawable state, so the color filter does not tint other
      // views that use the same resource.
      val drawable = ContextCompat.getDrawable(
        view.binding.root.context,
        DrawableRes.line_color_background
      )!!.mutate()
      drawable.setColorFilter(
        Color.parseColor(crossingRoute.color),
        PorterDuff.Mode.SRC_ATOP
      )
      view.binding.overlay.background = drawable
    } else {
      // Cleared so a recycled view does not keep the tint of a previous route.
      view.binding.overlay.background = null
    }

    view.binding.statusText.text = crossingRoute.name
  }
}
