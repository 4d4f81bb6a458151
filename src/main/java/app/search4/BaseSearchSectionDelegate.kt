/*
 * Supplies a view holder factory and a content check to row delegates for any SearchPoiExactItem
 * subtype. Each row inflates ItemSearchBinding without attaching it to the parent, and a
 * SearchResultViewHolder sharing the one SearchActions handler binds it.
 */
package app.search4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import search.items.SearchPoiExactItem
import app.search2.SearchActions
import app.ui.binding.ItemSearchBinding

abstract class BaseSearchSectionDelegate<T : SearchPoiExactItem>(
    private val actionHandler: SearchActions
) : ItemViewBinder<T>() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<T> {
        val viewBinding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultViewHolder(viewBinding, actionHandler)
    }

    /**
     * Contents count as unchanged when the two ids match, whatever else differs.
     */
    override fun areContentsTheSame(
        oldItem: T,
        newItem: T
    ) = oldItem.id == newItem.id
}
