/*
 * Binds EmptyResultItem rows to SearchFooterViewHolder and passes the shared SearchActions handler
 * into each new holder.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.EmptyResultItem

class ListFooterDelegate(private val searchActionHandler: SearchActions) : ItemViewBinder<EmptyResultItem>() {

    private val itemClass = EmptyResultItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<EmptyResultItem> {
        return SearchFooterViewHolder(parent, searchActionHandler)
    }

    override val modelClass = itemClass

    /**
     * Both checks return true for every pair, so any two EmptyResultItems count as one unchanged
     * row, whatever their fields.
     */
    override fun areItemsTheSame(oldItem: EmptyResultItem, newItem: EmptyResultItem): Boolean =
        true

    override fun areContentsTheSame(oldItem: EmptyResultItem, newItem: EmptyResultItem): Boolean =
        true

}
