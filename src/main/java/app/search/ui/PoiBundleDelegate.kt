/*
 * Binds SearchPoiBundleItem rows to PoiBundleViewHolder and hands each holder the SearchActions
 * handler so that taps reach it.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchPoiBundleItem

class PoiBundleDelegate(private val searchActionHandler: SearchActions) : ItemViewBinder<SearchPoiBundleItem>() {

    private val itemClass = SearchPoiBundleItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchPoiBundleItem> {
        return PoiBundleViewHolder(parent, searchActionHandler)
    }

    override val modelClass = itemClass

    /**
     * Two items are the same row only when they are fully equal. Their contents are then compared
     * by bundleSlug alone.
     */
    override fun areItemsTheSame(oldItem: SearchPoiBundleItem, newItem: SearchPoiBundleItem): Boolean =
            oldItem == newItem

    override fun areContentsTheSame(oldItem: SearchPoiBundleItem, newItem: SearchPoiBundleItem): Boolean =
            oldItem.bundleSlug == newItem.bundleSlug

}
