package app.history3

import android.view.View
import app.geo.BindingViewHolder
import app.history.item.HistoryExplorableItem
import app.ui.binding.ImageTextBinding2
import history.HistoryListener

class HistoryExplorableViewHolder(
    private val binding: ImageTextBinding2,
    private val historyActionHandler: HistoryListener,
) : BindingViewHolder<HistoryExplorableItem>(binding.root) {

  /**
   * Set in bind2; a click before the first bind throws.
   */
  private lateinit var historyExplorableItem: HistoryExplorableItem

  init {
    itemView.setOnClickListener(this::onDeleteClick)
    binding.iconView.setOnClickListener(this::onOpenClick)
  }

  /**
   * A row tap reports onExplorableClick first, then onPlaceClick.
   */
  private fun onDeleteClick(view: View) {
    historyActionHandler.onExplorableClick(historyExplorableItem)
    historyActionHandler.onPlaceClick(historyExplorableItem.entity)
  }

  private fun onOpenClick(view: View) {
    historyActionHandler.onPlaceLongClick(historyExplorableItem.entity)
  }

  override fun bind2(item: HistoryExplorableItem) {
    historyExplorableItem = item
    binding.captionView.text = item.entity.regionName
  }
}
