/*
 * Shows a stored query term as the caption; a row tap reports the label item and then its entity
 * as a place to HistoryListener, and an icon tap reports a long click on the entity.
 */
package app.history3

import android.view.View
import app.geo.BindingViewHolder
import historyitems.HistoryLabelItem
import app.ui.binding.ImageTextBinding2
import history.HistoryListener

class HistoryQueryTermViewHolder(
    private val binding: ImageTextBinding2,
    private val historyActionHandler: HistoryListener,
) : BindingViewHolder<HistoryLabelItem>(binding.root) {

  /**
   * Set in bind2; a tap before the first bind throws UninitializedPropertyAccessException.
   */
  private lateinit var historyQueryTermItem: HistoryLabelItem

  init {
    itemView.setOnClickListener(this::onDeleteClick)
    binding.iconView.setOnClickListener(this::onOpenClick)
  }

  private fun onDeleteClick(view: View) {
    historyActionHandler.onQueryTermClick(historyQueryTermItem)
    historyActionHandler.onPlaceClick(historyQueryTermItem.entity)
  }

  private fun onOpenClick(view: View) {
    historyActionHandler.onPlaceLongClick(historyQueryTermItem.entity)
  }

  override fun bind2(item: HistoryLabelItem) {
    historyQueryTermItem = item
    binding.captionView.text = item.entity.term
  }
}
