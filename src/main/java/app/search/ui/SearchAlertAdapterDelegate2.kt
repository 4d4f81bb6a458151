/*
 * Binds SearchAlertItem rows to SearchAlertViewHolder and passes it the SearchActions handler for
 * its actions.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchAlertItem

class SearchAlertAdapterDelegate2(private val searchActionHandler: SearchActions) :
    ItemViewBinder<SearchAlertItem>() {
    private val itemClass = SearchAlertItem::class.java

    override val modelClass: Class<SearchAlertItem>
        get() = itemClass

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchAlertItem> {
        return SearchAlertViewHolder(parent, searchActionHandler)
    }

    /**
     * Both checks use the item's equals, so they agree: any differing field makes the old and new
     * alert two different items rather than one updated item.
     */
    override fun areItemsTheSame(oldItem: SearchAlertItem, newItem: SearchAlertItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: SearchAlertItem,
        newItem: SearchAlertItem
    ): Boolean {
        return oldItem == newItem
    }
}
