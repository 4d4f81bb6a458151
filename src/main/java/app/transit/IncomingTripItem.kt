/*
 * Card item for one incoming trip. It shows the line name on a status frame, tinted by the line
 * color when that color is a valid hex string. The arrival time goes in the title and the head
 * sign in the subtitle. The tint logic matches CrossingRouteItem but reaches the views through the
 * nested statusFrame binding.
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
import app.ui.binding.CardSectionBinding
import androidx.core.content.ContextCompat
import ir.obredex.domain.entity.pt.poi.IncomingTripEntity

class IncomingTripItem(private val data: IncomingTripEntity) : ToggleableItem() {

  override val viewType: Int get() = LayoutRes.card_section
  override fun getViewFactory(): (ViewGroup) -> BindingViewHolder =
    this::createViewHolder

  private fun createViewHolder(parent: ViewGroup): IncomingTripViewHolder {
    return IncomingTripViewHolder(
      CardSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )
  }

  override fun bind(holder: BindingViewHolder) {
    // This cast works only because getViewFactory builds IncomingTripViewHolder for this item's
    // viewType.
    val view = holder as IncomingTripViewHolder
    if (UrlValidator.isHexColor(data.lineColor)) {
      // mutate keeps the tint from spreading to other views that share this drawable resource.
      val drawable = ContextCompat.getDrawable(
        view.binding.root.context,
        DrawableRes.line_color_background
      )!!.mutate()
      drawable.setColorFilter(Color.parseColor(data.lineColor), PorterDuff.Mode.SRC_ATOP)
      view.binding.statusFrame.overlay.background = drawable
    } else {
      // Cleared so a recycled card drops an earlier trip's tint.
      view.binding.statusFrame.overlay.background = null
    }

    view.binding.statusFrame.statusText.text = data.lineName
    view.binding.titleView.text = data.arriveTime
    view.binding.subtitleView.text = data.headSign
  }
}
