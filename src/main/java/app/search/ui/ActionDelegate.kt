/*
 * Registers RetryItem rows in the list, building an ActionViewHolder wired to the shared
 * SearchActionHandler for each one.
 */
package app.search.ui

import app.search.items.RetryItem
import android.view.ViewGroup
import app.search.actions.SearchActionHandler
import app.list.ListItem
import app.list.ListViewHolder

class ActionDelegate(
    private val actionHandler: SearchActionHandler
) : ListItem<RetryItem>() {
    override val itemClass: Class<RetryItem> = RetryItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<RetryItem> {
        return ActionViewHolder(parent, actionHandler)
    }

    /**
     * Any two RetryItems count as the same item, and below as having the same contents, so a list
     * comparison never tells two of them apart.
     */
    override fun areItemsTheSame(
        oldItem: RetryItem,
        newItem: RetryItem
    ): Boolean {
        return true
    }

    override fun areContentsTheSame(
        oldItem: RetryItem,
        newItem: RetryItem
    ): Boolean {
        return true
    }
}
