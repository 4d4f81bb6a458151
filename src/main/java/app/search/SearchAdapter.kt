/*
 * Supplies list rows for search contribution items. It creates view holders inflated from the
 * shape-image-details binding and passes each one the shared action handler. For diffing, it
 * treats two rows as the same item when their ids match and as unchanged when the items are equal.
 * modelClass tells the base binder which item type it handles.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import app.ui.binding.ShapeImageDetailsBinding
import search.items.SearchContributeItem

class SearchAdapter(searchActionHandler: SearchActions) : ItemViewBinder<SearchContributeItem>() {

    private val actionHandler: SearchActions = searchActionHandler
    private val itemClass = SearchContributeItem::class.java

    override fun areContentsTheSame(oldItem: SearchContributeItem, newItem: SearchContributeItem): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: SearchContributeItem, newItem: SearchContributeItem): Boolean =
        oldItem.id == newItem.id

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchContributeItem> =
        SearchItemViewHolder(
            ShapeImageDetailsBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            ),
            actionHandler
        )

    override val modelClass: Class<SearchContributeItem>
        get() = itemClass
}
