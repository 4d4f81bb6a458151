/*
 * Registers GeomItem rows, creating a GeomViewHolder per row and giving the list its rules for
 * matching old and new GeomItems.
 */
package app.search.ui

import app.search.items.GeomItem
import android.view.ViewGroup
import app.search.actions.SearchActionHandler
import app.list.ListItem
import app.list.ListViewHolder

class GeomDelegate(
    private val actionHandler: SearchActionHandler
) : ListItem<GeomItem>() {
    override val itemClass: Class<GeomItem> = GeomItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<GeomItem> {
        return GeomViewHolder(parent, actionHandler)
    }

    /**
     * Two GeomItems count as the same item when title, address, icon URL and detail all match, and
     * the id is not consulted here.
     */
    override fun areItemsTheSame(
        oldItem: GeomItem,
        newItem: GeomItem
    ): Boolean {
        return oldItem.title() == newItem.title()
                && oldItem.address() == newItem.address()
                && oldItem.iconUrl() == newItem.iconUrl()
                && oldItem.detail() == newItem.detail()
    }

    /**
     * Contents compare by id alone, so two items with equal ids report equal contents whatever
     * their other fields hold.
     */
    override fun areContentsTheSame(
        oldItem: GeomItem,
        newItem: GeomItem
    ): Boolean {
        return oldItem.id() == newItem.id()
    }
}
