/*
 * Registers link rows with the list adapter and creates a SuggestedTermViewHolder for each new
 * row. Titles identify rows, and full equality decides rebinding.
 */
package app.search.ui

import android.view.ViewGroup
import app.adapter.ListItem
import app.adapter.ListItemViewHolder
import app.search.actions.SearchActionHandler
import app.search.items.LinkItem

class SuggestedTermDelegate(
    private val actionHandler: SearchActionHandler,
) : ListItem<LinkItem>() {
    override val itemClass: Class<LinkItem>
        get() = LinkItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder<LinkItem> {
        return SuggestedTermViewHolder(parent, actionHandler)
    }

    /**
     * Two links with the same title count as the same row even if other fields differ.
     */
    override fun areItemsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: LinkItem, newItem: LinkItem): Boolean {
        return oldItem == newItem
    }
}
