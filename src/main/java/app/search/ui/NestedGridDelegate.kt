/*
 * Registers NestedGridItem rows, each shown as a NestedGridViewHolder that holds its own inner
 * grid.
 */
package app.search.ui

import app.search.items.NestedGridItem
import android.view.ViewGroup
import app.search.actions.SearchActionHandler
import app.list.ListItem
import app.list.ListViewHolder

class NestedGridDelegate(
    private val actionHandler: SearchActionHandler
) : ListItem<NestedGridItem>() {
    override val itemClass: Class<NestedGridItem> = NestedGridItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<NestedGridItem> {
        return NestedGridViewHolder(parent, actionHandler)
    }

    /**
     * Any two NestedGridItems count as the same item with the same contents, whatever entries they
     * hold.
     */
    override fun areItemsTheSame(
        oldItem: NestedGridItem,
        newItem: NestedGridItem
    ): Boolean {
        return true
    }

    override fun areContentsTheSame(
        oldItem: NestedGridItem,
        newItem: NestedGridItem
    ): Boolean {
        return true
    }
}
