/*
 * Registers SavedPlaceItem rows and builds a SavedPlaceViewHolder wired to the shared handler for
 * each one.
 */
package app.search.ui

import app.search.items.SavedPlaceItem
import android.view.ViewGroup
import app.search.actions.SearchActionHandler
import app.list.ListItem
import app.list.ListViewHolder

class SavedPlaceDelegate(
    private val actionHandler: SearchActionHandler
) : ListItem<SavedPlaceItem>() {
    override val itemClass: Class<SavedPlaceItem> = SavedPlaceItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<SavedPlaceItem> {
        return SavedPlaceViewHolder(parent, actionHandler)
    }

    /**
     * Two saved places count as the same item when their names match, and their contents are then
     * compared by full equality of SavedPlaceItem.
     */
    override fun areItemsTheSame(
        oldItem: SavedPlaceItem,
        newItem: SavedPlaceItem
    ): Boolean {
        return oldItem.name() == newItem.name()
    }

    override fun areContentsTheSame(
        oldItem: SavedPlaceItem,
        newItem: SavedPlaceItem
    ): Boolean {
        return oldItem == newItem
    }
}
