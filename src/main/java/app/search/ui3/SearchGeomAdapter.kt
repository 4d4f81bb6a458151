/*
 * Binds SearchGeomItem rows in a search list. It creates one SearchGeomViewHolder per row, and
 * every row shares the same action handler. It also tells the list how to diff old and new items:
 * by id for identity, and by displayed fields for content.
 */
package app.search.ui3

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchGeomItem

class SearchGeomAdapter(
    private val searchActionHandler: SearchActions
) : ItemViewBinder<SearchGeomItem>() {

    override val modelClass: Class<SearchGeomItem> =
        SearchGeomItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchGeomItem> {
        return SearchGeomViewHolder(parent, searchActionHandler)
    }

    override fun areItemsTheSame(oldItem: SearchGeomItem, newItem: SearchGeomItem): Boolean {
        // Two items are the same row when their ids match, even if their text or icon changed.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SearchGeomItem, newItem: SearchGeomItem): Boolean {
        // Content counts as changed when any of these four fields differs; for example, a new
        // distance with the same texts and icon still triggers a rebind.
        return oldItem.formattedMainText == newItem.formattedMainText &&
            oldItem.formattedSubText == newItem.formattedSubText &&
            oldItem.icon == newItem.icon &&
            oldItem.distance == newItem.distance
    }
}
