/*
 * Adapts section header items to SingleTextBinding rows shown by TitleItemViewHolder.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.SingleTextBinding
import historyitems.SectionHeaderItem

class TitleItemDelegate : ItemViewBinder<SectionHeaderItem>() {
    override val modelClass = SectionHeaderItem::class.java
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SectionHeaderItem> {
        val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleItemViewHolder(binding)
    }

    override fun areContentsTheSame(oldItem: SectionHeaderItem, newItem: SectionHeaderItem): Boolean {
        // Headers with the same dateRange need no rebind, since the shown text comes only from
        // dateRange.
        return oldItem.dateRange == newItem.dateRange
    }

    override fun areItemsTheSame(oldItem: SectionHeaderItem, newItem: SectionHeaderItem): Boolean {
        // Any header matches any other as the same row, so a changed dateRange rebinds the row in
        // place rather than moving it.
        return true
    }


}
