/*
 * Binds SearchPoiItem rows. It creates one SearchPoiViewHolder per row, with every row sharing the
 * same action handler, and it decides how the list diffs old and new items.
 */
package app.search.ui3

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchPoiItem

class SearchPoiAdapter(
    private val searchActionHandler: SearchActions
) : ItemViewBinder<SearchPoiItem>() {

    override val modelClass: Class<SearchPoiItem> =
        SearchPoiItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchPoiItem> {
        return SearchPoiViewHolder(parent, searchActionHandler)
    }

    override fun areItemsTheSame(oldItem: SearchPoiItem, newItem: SearchPoiItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SearchPoiItem, newItem: SearchPoiItem): Boolean {
        // Contents count as unchanged only when the items are equal under the item's own equals,
        // not under a chosen subset of fields.
        return oldItem == newItem
    }
}
