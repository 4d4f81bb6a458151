/*
 * Binds ActionItem rows to SearchQuickAccessListViewHolder, which installs a nested quick-access
 * list for each item.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.ActionItem

class SearchQuickAccessListAdapterDelegate(private val searchActionHandler: SearchActions) :
    ItemViewBinder<ActionItem>() {

    private val itemClass = ActionItem::class.java

    override val modelClass: Class<ActionItem>
        get() = itemClass

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ActionItem> {
        return SearchQuickAccessListViewHolder(parent, searchActionHandler)
    }

    /**
     * Identity uses equality and contents always match, so an unchanged ActionItem keeps its row
     * and is not rebound, while any changed one counts as a new row.
     */
    override fun areItemsTheSame(oldItem: ActionItem, newItem: ActionItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ActionItem,
        newItem: ActionItem
    ): Boolean {
        return true
    }
}
