/*
 * Shows a geometry's title and optional address; a row tap reports the item and then the geometry
 * as a place to HistoryListener, while a tap on iconStart reports a long click.
 */
package app.history3

import android.view.View
import app.geo.BindingViewHolder
import historyitems.GeomItem
import app.ui.binding.TwoImageTextBinding
import app.ui.util2.setVisible
import history.HistoryListener

class HistoryGeometryViewHolder(
    private val binding: TwoImageTextBinding,
    private val historyActionHandler: HistoryListener,
) : BindingViewHolder<GeomItem>(binding.root) {

  /**
   * Set in bind2 and read by click handlers wired once in init; a tap before the first bind throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var historyGeometryItem: GeomItem

  init {
    itemView.setOnClickListener(this::onDeleteClick)
    binding.iconStart.setOnClickListener(this::onOpenClick)
  }

  private fun onDeleteClick(view: View) {
    historyActionHandler.onGeometryClick(historyGeometryItem)
    historyActionHandler.onPlaceClick(historyGeometryItem.geometry)
  }

  private fun onOpenClick(view: View) {
    historyActionHandler.onPlaceLongClick(historyGeometryItem.geometry)
  }

  override fun bind2(item: GeomItem) {
    historyGeometryItem = item
    binding.subtitleText.text = item.geometry.title

    if (item.geometry.address.isNotEmpty()) {
      binding.titleText.text = item.geometry.address
      binding.titleText.setVisible(true)
    } else {
      // Holders are recycled, so without hiding here an item with an empty address would show the
      // previous item's address.
      binding.titleText.setVisible(false)
    }
  }
}
