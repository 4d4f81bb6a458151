package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchNotFoundBundlesItem

internal class SearchGroupDelegate(private val actionHandler: SearchActions) :
    ItemViewBinder<SearchNotFoundBundlesItem>() {
    override val modelClass: Class<SearchNotFoundBundlesItem> =
        SearchNotFoundBundlesItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchNotFoundBundlesItem> {
        return SearchGroupViewHolder(parent, actionHandler)
    }

    override fun areItemsTheSame(
        oldItem: SearchNotFoundBundlesItem,
        newItem: SearchNotFoundBundlesItem
    ): Boolean {
        // There is a single row of this kind, so it is always the same item; a changed bundle
        // list is caught by the content check.
        return true
    }

    override fun areContentsTheSame(
        oldItem: SearchNotFoundBundlesItem,
        newItem: SearchNotFoundBundlesItem
    ): Boolean {
        return oldItem == newItem
    }
}
