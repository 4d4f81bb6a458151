/*
 * Registers SearchGeomItem rows with the list adapter. modelClass tells the adapter which model
 * type this binder handles, and createViewHolder builds a SearchGeomViewHolder wired to the
 * handler. The two comparison methods feed the adapter's diffing of old and new lists.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchGeomItem

internal class SearchGeomDelegate(private val actionHandler: SearchActions) :
    ItemViewBinder<SearchGeomItem>() {
    override val modelClass: Class<SearchGeomItem> = SearchGeomItem::class.java

    /**
     * Each new holder gets the handler passed to this delegate, so every geometry row reports
     * clicks to the same place.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchGeomItem> {
        return SearchGeomViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(
        oldItem: SearchGeomItem,
        newItem: SearchGeomItem
    ): Boolean {
        return oldItem.formattedMainText == newItem.formattedMainText
                && oldItem.formattedSubText == newItem.formattedSubText
                && oldItem.icon == newItem.icon
                && oldItem.distance == newItem.distance
    }

    override fun areContentsTheSame(
        oldItem: SearchGeomItem,
        newItem: SearchGeomItem
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
