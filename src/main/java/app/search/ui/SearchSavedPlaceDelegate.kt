/*
 * Registers SearchSavedPlaceItem rows and creates a SearchSavedPlaceViewHolder that reports clicks
 * to the shared handler.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchSavedPlaceItem

internal class SearchSavedPlaceDelegate(private val actionHandler: SearchActions) :
    ItemViewBinder<SearchSavedPlaceItem>() {
    override val modelClass: Class<SearchSavedPlaceItem> = SearchSavedPlaceItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchSavedPlaceItem> {
        return SearchSavedPlaceViewHolder(parent, actionHandler)
    }

    /**
     * Rows with the same location name are treated as one item, so two saved places that share a
     * name are matched to each other in diffing. Full equality then decides whether to rebind.
     */
    override fun areItemsTheSame(
        oldItem: SearchSavedPlaceItem,
        newItem: SearchSavedPlaceItem
    ): Boolean {
        return oldItem.locationName == newItem.locationName
    }

    override fun areContentsTheSame(
        oldItem: SearchSavedPlaceItem,
        newItem: SearchSavedPlaceItem
    ): Boolean {
        return oldItem == newItem
    }
}
