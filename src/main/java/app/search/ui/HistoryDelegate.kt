/*
 * Registers SearchPoiItem rows, building a SearchPoiViewHolder with the shared handler for each
 * one.
 */
package app.search.ui

import app.search.items.SearchPoiItem
import android.view.ViewGroup
import app.search.actions.SearchActionHandler
import app.list.ListItem
import app.list.ListViewHolder

class HistoryDelegate(
    private val actionHandler: SearchActionHandler
) : ListItem<SearchPoiItem>() {
    override val itemClass: Class<SearchPoiItem> = SearchPoiItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<SearchPoiItem> {
        return SearchPoiViewHolder(parent, actionHandler)
    }

    /**
     * Items match by full equality of SearchPoiItem, while contents match by id alone.
     */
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
        return oldItem.id() == newItem.id()
    }
}
