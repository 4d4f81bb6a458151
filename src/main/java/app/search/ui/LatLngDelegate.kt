/*
 * Registers LatLngItem rows and builds a LatLngViewHolder wired to the shared handler for each
 * one.
 */
package app.search.ui

import app.search.items.LatLngItem
import android.view.ViewGroup
import app.search.actions.SearchActionHandler
import app.list.ListItem
import app.list.ListViewHolder

class LatLngDelegate(
    private val actionHandler: SearchActionHandler
) : ListItem<LatLngItem>() {
    override val itemClass: Class<LatLngItem> = LatLngItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<LatLngItem> {
        return LatLngViewHolder(parent, actionHandler)
    }

    /**
     * Items match by equality of LatLngItem, and contents are always reported equal, so no content
     * change is signalled once two items match.
     */
    override fun areItemsTheSame(
        oldItem: LatLngItem,
        newItem: LatLngItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: LatLngItem,
        newItem: LatLngItem
    ): Boolean {
        return true
    }
}
