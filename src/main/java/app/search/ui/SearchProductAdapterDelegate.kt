/*
 * Binds SearchProductItem rows to SearchProductViewHolder and inflates its ImageHeaderBinding
 * layout here instead of in the holder.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import app.ui.binding.ImageHeaderBinding
import search.items.SearchProductItem

class SearchProductAdapterDelegate(private val searchActionHandler: SearchActions) :
    ItemViewBinder<SearchProductItem>() {
    private val itemClass = SearchProductItem::class.java

    override val modelClass: Class<SearchProductItem>
        get() = itemClass

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchProductItem> {
        // With attachToParent false, the parent only supplies layout params; the view is not added
        // to it here.
        val binding = ImageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchProductViewHolder(binding, searchActionHandler)
    }

    /**
     * Identity needs full equality; contents then check only id, so a matched pair with equal ids
     * is not rebound.
     */
    override fun areItemsTheSame(oldItem: SearchProductItem, newItem: SearchProductItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: SearchProductItem,
        newItem: SearchProductItem
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
