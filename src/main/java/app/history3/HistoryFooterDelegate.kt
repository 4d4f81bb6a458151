/*
 * Provides the ItemViewBinder for the ShowMoreHistoryItem footer, inflating FrameTextBinding2 into
 * a HistoryFooterViewHolder.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import historyitems.ShowMoreHistoryItem
import app.ui.binding.FrameTextBinding2

class HistoryFooterDelegate : ItemViewBinder<ShowMoreHistoryItem>() {

  private val itemClass = ShowMoreHistoryItem::class.java

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ShowMoreHistoryItem> {
    val binding = FrameTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    return HistoryFooterViewHolder(binding)
  }

  override val modelClass = itemClass

  /**
   * Both comparisons return true, so any two footers count as the same row with unchanged content
   * and a diff never reports the footer as changed.
   */
  override fun areItemsTheSame(oldItem: ShowMoreHistoryItem, newItem: ShowMoreHistoryItem): Boolean = true

  override fun areContentsTheSame(oldItem: ShowMoreHistoryItem, newItem: ShowMoreHistoryItem): Boolean = true
}
