/*
 * Binds SearchCityExactItem rows by inflating ItemSearchBinding against the parent without
 * attaching it, and wrapping it in SearchSectionViewHolder with the shared actionHandler.
 */
package app.search4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import app.ui.binding.ItemSearchBinding
import search.items.SearchCityExactItem

/**
 * Exact city results, shown by SearchSectionViewHolder.
 */
class SearchResultDelegate(private val actionHandler: SearchActions) : ItemViewBinder<SearchCityExactItem>() {

    override val modelClass = SearchCityExactItem::class.java

    /**
     * The parent is used only for layout params. With attachToParent false, adding the view is
     * left to the RecyclerView.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchCityExactItem> =
        SearchSectionViewHolder(ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false), actionHandler)

    override fun areItemsTheSame(oldItem: SearchCityExactItem, newItem: SearchCityExactItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: SearchCityExactItem, newItem: SearchCityExactItem) = oldItem.id == newItem.id
}
