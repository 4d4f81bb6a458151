/*
 * Registers SearchPoiItem rows with the adapter and builds a SearchPoiViewHolder for each one.
 * Every holder shares the one SearchActions handler for both row clicks and inner-place clicks.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchPoiItem

internal class SearchPoiDelegate(private val actionHandler: SearchActions) :
    ItemViewBinder<SearchPoiItem>() {
    override val modelClass: Class<SearchPoiItem> = SearchPoiItem::class.java

    /**
     * Every holder gets the same handler instance that was given to this delegate.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchPoiItem> {
        return SearchPoiViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(
        oldItem: SearchPoiItem,
        newItem: SearchPoiItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: SearchPoiItem,
        newItem: SearchPoiItem
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
