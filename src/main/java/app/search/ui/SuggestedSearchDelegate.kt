/*
 * Links suggested-search rows to the list adapter. It builds a SuggestedSearchViewHolder for each
 * new row and decides how the diff matches and refreshes entries.
 */
package app.search.ui

import android.view.ViewGroup
import app.adapter.ListItem
import app.adapter.ListItemViewHolder
import app.search.actions.SearchActionHandler
import app.search.items.SuggestedSearchItem

class SuggestedSearchDelegate(
    private val actionHandler: SearchActionHandler,
) : ListItem<SuggestedSearchItem>() {
    override val itemClass: Class<SuggestedSearchItem>
        get() = SuggestedSearchItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder<SuggestedSearchItem> {
        return SuggestedSearchViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(
        oldItem: SuggestedSearchItem,
        newItem: SuggestedSearchItem,
    ): Boolean {
        // Identity needs equal titles and equal search-type lists, and whether the row is rebound
        // then depends on the id below.
        return oldItem.title == newItem.title && oldItem.searchTypes == newItem.searchTypes
    }

    override fun areContentsTheSame(
        oldItem: SuggestedSearchItem,
        newItem: SuggestedSearchItem,
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
