/*
 * Binds SearchSuggestionItem rows to SuggestedSearchesViewHolder and defines how list updates
 * match old and new rows.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchSuggestionItem

class SearchHistoryAdapterDelegate(private val searchActionHandler: SearchActions) :
    ItemViewBinder<SearchSuggestionItem>() {
    private val itemClass = SearchSuggestionItem::class.java

    override val modelClass: Class<SearchSuggestionItem>
        get() = itemClass

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchSuggestionItem> {
        return SuggestedSearchesViewHolder(parent, searchActionHandler)
    }

    /**
     * Old and new rows are the same item only when both the title and the suggestions list are
     * equal.
     */
    override fun areItemsTheSame(
        oldItem: SearchSuggestionItem,
        newItem: SearchSuggestionItem
    ): Boolean {
        return oldItem.title == newItem.title && oldItem.suggestions == newItem.suggestions
    }

    /**
     * Contents compare only id, so two rows matched by title and suggestions but carrying
     * different ids are reported as changed and rebound.
     */
    override fun areContentsTheSame(
        oldItem: SearchSuggestionItem,
        newItem: SearchSuggestionItem
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
