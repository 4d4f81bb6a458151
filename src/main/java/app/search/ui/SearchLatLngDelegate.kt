/*
 * Maps SearchLatLngItem rows to SearchLatLngViewHolder and hands the holder the shared click
 * handler.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchLatLngItem

internal class SearchLatLngDelegate(private val actionHandler: SearchActions) :
    ItemViewBinder<SearchLatLngItem>() {

    override val modelClass: Class<SearchLatLngItem> = SearchLatLngItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchLatLngItem> {
        return SearchLatLngViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(oldItem: SearchLatLngItem, newItem: SearchLatLngItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Contents always count as unchanged, so once two items are found equal as items the adapter
     * does not rebind that row.
     */
    override fun areContentsTheSame(oldItem: SearchLatLngItem, newItem: SearchLatLngItem): Boolean {
        return true
    }
}
