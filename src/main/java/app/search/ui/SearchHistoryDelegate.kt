/*
 * Plugs history rows into the list adapter. It handles WidgetItem, builds a
 * SearchHistoryViewHolder for each new row and compares entries for diffing.
 */
package app.search.ui

import android.view.ViewGroup
import app.adapter.ListItem
import app.adapter.ListItemViewHolder
import app.search.actions.SearchActionHandler
import app.search.items.WidgetItem

class SearchHistoryDelegate(
    private val actionHandler: SearchActionHandler,
) : ListItem<WidgetItem>() {
    override val itemClass: Class<WidgetItem>
        get() = WidgetItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder<WidgetItem> {
        return SearchHistoryViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(oldItem: WidgetItem, newItem: WidgetItem): Boolean {
        // The same id means the same row, and full equality below then decides whether that row is
        // rebound.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WidgetItem, newItem: WidgetItem): Boolean {
        return oldItem == newItem
    }
}
