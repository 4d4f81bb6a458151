/*
 * Binds RetryItem rows to SearchMoreViewHolder and passes the shared SearchActions handler to each
 * new holder.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.RetryItem

class SearchMoreDelegate(private val searchActionHandler: SearchActions) : ItemViewBinder<RetryItem>() {

    private val itemClass = RetryItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<RetryItem> {
        return SearchMoreViewHolder(parent, searchActionHandler)
    }

    override val modelClass = itemClass

    /**
     * Both checks return true for any pair, so any two RetryItems count as the same, unchanged
     * row.
     */
    override fun areItemsTheSame(oldItem: RetryItem, newItem: RetryItem): Boolean =
        true

    override fun areContentsTheSame(oldItem: RetryItem, newItem: RetryItem): Boolean =
        true

}
