/*
 * Binds SearchSubmitQueryViewItem rows to SearchSuggestionViewHolder, which submits the tapped
 * suggestion through SearchActions.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchSubmitQueryViewItem

class SearchSuggestionAdapterDelegate(private val searchActionHandler: SearchActions) :
    ItemViewBinder<SearchSubmitQueryViewItem>() {
    private val itemClass = SearchSubmitQueryViewItem::class.java

    override val modelClass: Class<SearchSubmitQueryViewItem>
        get() = itemClass

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchSubmitQueryViewItem> {
        return SearchSuggestionViewHolder(parent, searchActionHandler)
    }

    /**
     * Rows are the same item only when they are equal in full.
     */
    override fun areItemsTheSame(
        oldItem: SearchSubmitQueryViewItem,
        newItem: SearchSubmitQueryViewItem
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * Contents compare only query, so a matched pair with the same query is not rebound.
     */
    override fun areContentsTheSame(
        oldItem: SearchSubmitQueryViewItem,
        newItem: SearchSubmitQueryViewItem
    ): Boolean {
        return oldItem.query == newItem.query
    }
}
