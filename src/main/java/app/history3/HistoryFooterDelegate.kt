package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.history.item.SearchDividerItem
import app.ui.binding.FrameTextBinding2

class HistoryFooterDelegate : ItemViewBinder<SearchDividerItem>() {

  private val itemClass = SearchDividerItem::class.java

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchDividerItem> {
    val binding = FrameTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    return HistoryFooterViewHolder(binding)
  }

  override fun getModelClass(): Class<SearchDividerItem> = itemClass

  /**
   * Every footer matches every other, so the list treats any two as one unchanged item and never
   * rebinds it.
   */
  override fun areItemsTheSame(oldItem: SearchDividerItem, newItem: SearchDividerItem): Boolean = true

  override fun areContentsTheSame(oldItem: SearchDividerItem, newItem: SearchDividerItem): Boolean = true
}
