/*
 * Crossing-route row that uses the title layout instead of the parent's status frame. It replaces
 * the view type, factory and bind, and keeps only the entity. Expanded state is a private selected
 * flag read and written through isExpanded and setExpanded, and bind picks the selected or
 * unselected background from it. A click passes the route id to clickListener but does not change
 * selected itself.
 */
package app.transit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.DrawableRes
import app.res.LayoutRes
import app.ui.adapter.BindingViewHolder
import app.ui.binding.FrameTitleBinding
import ir.obredex.domain.entity.pt.poi.CrossingRouteEntity
import androidx.core.content.res.ResourcesCompat

class SelectableCrossingRouteItem(
  private val crossingRoute: CrossingRouteEntity,
  private val clickListener: (String) -> Unit
) : CrossingRouteItem(crossingRoute) {
  override val viewType: Int get() = LayoutRes.frame_title
  override fun getViewFactory(): (ViewGroup) -> BindingViewHolder = this::createViewHolder2

  /**
   * Uses a different name from the parent's private createViewHolder; this one builds
   * PtLineGroupViewHolder for the frame_title view type.
   */
  private fun createViewHolder2(parent: ViewGroup): PtLineGroupViewHolder {
    return PtLineGroupViewHolder(
      FrameTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  private var selected: Boolean = false

  override fun bind(holder: BindingViewHolder) {
    val view = holder as PtLineGroupViewHolder
    view.binding.root.setOnClickListener(::onItemClicked)
    view.binding.text.text = crossingRoute.name
    view.binding.container.background = when(isExpanded()) {
      true -> ResourcesCompat.getDrawable(
        view.binding.root.resources,
        DrawableRes.selected_background,
        null)
      // Unlike PtLineGroupItem, the unselected state sets a drawable instead of null.
      false -> ResourcesCompat.getDrawable(
        view.binding.root.resources,
        DrawableRes.unselected_background,
        null)
    }
  }

  /**
   * Replaces the inherited expanded state with this item's own flag, which bind reads to choose
   * the background.
   */
  override fun isExpanded(): Boolean {
    return selected
  }

  override fun setExpanded(expanded: Boolean) {
    selected = expanded
  }

  private fun onItemClicked(view: View) {
    onRouteClicked()
  }

  /**
   * Can also be called directly, with the same effect as a row click: clickListener receives
   * routeId.
   */
  fun onRouteClicked() = clickListener.invoke(crossingRoute.routeId)
}
