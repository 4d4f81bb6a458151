/*
 * Supplies the ItemViewBinder for HistoryExplorableItem rows: it inflates ImageTextBinding2 into a
 * HistoryExplorableViewHolder wired to the listener and tells the diff how rows match.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import historyitems.HistoryExplorableItem
import app.ui.binding.ImageTextBinding2
import history.HistoryListener

class HistoryExplorableDelegate(
    private val historyActionHandler: HistoryListener,
) : ItemViewBinder<HistoryExplorableItem>() {

  private val itemClass = HistoryExplorableItem::class.java

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HistoryExplorableItem> {
    val binding = ImageTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    return HistoryExplorableViewHolder(binding, historyActionHandler)
  }

  override val modelClass = itemClass

  /**
   * Rows match by regionName, the same text the holder shows as its caption.
   */
  override fun areItemsTheSame(
      oldItem: HistoryExplorableItem,
      newItem: HistoryExplorableItem,
  ): Boolean = oldItem.explorable.regionName == newItem.explorable.regionName

  /**
   * Content is compared by exploreId only, so the same region with a new exploreId is rebound in
   * place.
   */
  override fun areContentsTheSame(
      oldItem: HistoryExplorableItem,
      newItem: HistoryExplorableItem,
  ): Boolean = oldItem.explorable.exploreId == newItem.explorable.exploreId
}
