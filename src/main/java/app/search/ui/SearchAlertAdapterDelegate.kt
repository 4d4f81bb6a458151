/*
 * Binds EmptyItem rows to SearchFooterViewHolder2, whose row tap calls onRefresh on the shared
 * SearchActions handler.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.EmptyItem

class SearchAlertAdapterDelegate(private val searchActionHandler: SearchActions) :
    ItemViewBinder<EmptyItem>() {
    private val itemClass = EmptyItem::class.java

    override val modelClass: Class<EmptyItem>
        get() = itemClass

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<EmptyItem> {
        return SearchFooterViewHolder2(parent, searchActionHandler)
    }

    /**
     * Any two EmptyItems count as the same item with the same contents, so a list update never
     * reports this row as changed and it keeps its holder.
     */
    override fun areItemsTheSame(oldItem: EmptyItem, newItem: EmptyItem): Boolean {
        return true
    }

    override fun areContentsTheSame(
        oldItem: EmptyItem,
        newItem: EmptyItem
    ): Boolean {
        return true
    }
}
