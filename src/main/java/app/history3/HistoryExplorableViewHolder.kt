/*
 * Shows an explorable's region name; a row tap reports the item and then the explorable as a place
 * to HistoryListener, and an icon tap reports a long click on the explorable.
 */
package app.history3

import android.view.View
import app.geo.BindingViewHolder
import historyitems.HistoryExplorableItem
import app.ui.binding.ImageTextBinding2
import history.HistoryListener

class HistoryExplorableViewHolder(
    private val binding: ImageTextBinding2,
    private val historyActionHandler: HistoryListener,
) : BindingViewHolder<HistoryExplorableItem>(binding.root) {

  /**
   * Assigned in bind2 and read by listeners set once in init, so a tap before the first bind
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var historyExplorableItem: HistoryExplorableItem

  init {
    itemView.setOnClickListener(this::onDeleteClick)
    binding.iconView.setOnClickListener(this::onOpenClick)
  }

  private fun onDeleteClick(view: View) {
    historyActionHandler.onExplorableClick(historyExplorableItem)
    historyActionHandler.onPlaceClick(historyExplorableItem.explorable)
  }

  private fun onOpenClick(view: View) {
    historyActionHandler.onPlaceLongClick(historyExplorableItem.explorable)
  }

  override fun bind2(item: HistoryExplorableItem) {
    historyExplorableItem = item
    binding.captionView.text = item.explorable.regionName
  }
}
