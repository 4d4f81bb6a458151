/*
 * Binds the SearchBundleItem cells inside the bundle grid and passes the click callback it was
 * given to each SearchGridItemViewHolder.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import search.items.SearchBundleItem

internal class SearchGridItemDelegate(private val itemClickListener: (SearchBundleItem) -> Unit) :
    ItemViewBinder<SearchBundleItem>() {
    override val modelClass: Class<SearchBundleItem> = SearchBundleItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchBundleItem> {
        return SearchGridItemViewHolder(itemClickListener, parent)
    }

    /**
     * Cells count as the same item only when the wrapped values are equal; their contents are then
     * compared by shortcutItem alone.
     */
    override fun areItemsTheSame(
        oldItem: SearchBundleItem,
        newItem: SearchBundleItem
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: SearchBundleItem,
        newItem: SearchBundleItem
    ): Boolean = oldItem.shortcutItem == newItem.shortcutItem
}
