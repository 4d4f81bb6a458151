/*
 * Row for one named group of incoming trips. It shows the group's name, highlights the row while
 * the group is selected, and reports clicks to onGroupClick with the group. The selected flag
 * lives in the mutable PtLineGroupTrips, so the background changes only when the row is bound
 * again after the flag changes.
 */
package app.transit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.DrawableRes
import app.res.LayoutRes
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ToggleableItem
import app.ui.binding.FrameTitleBinding
import androidx.core.content.res.ResourcesCompat

class PtLineGroupItem(private val group: PtLineGroupTrips) : ToggleableItem() {

  override val viewType: Int get() = LayoutRes.frame_title
  override fun getViewFactory(): (ViewGroup) -> BindingViewHolder =
    this::createViewHolder

  private fun createViewHolder(parent: ViewGroup): PtLineGroupViewHolder {
    return PtLineGroupViewHolder(
      FrameTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  override fun bind(holder: BindingViewHolder) {
    val item = holder as PtLineGroupViewHolder
    item.binding.text.text = group.name
    // Unselected groups get a null background, so recycled rows lose the highlight.
    item.binding.container.background = when (group.selected) {
      true -> ResourcesCompat.getDrawable(
        item.binding.root.resources,
        DrawableRes.selected_background,
        null
      )
      false -> null
    }
    // The listener is set on every bind, so a recycled view reports this item's group rather than
    // an earlier one.
    item.binding.root.setOnClickListener(::onGroupClicked)
  }

  private fun onGroupClicked(view: View) {
    onGroupClick.invoke(group)
  }

  /**
   * Read when the click happens, so a handler assigned after binding is still used.
   */
  var onGroupClick: (PtLineGroupTrips) -> Unit = {}
}
