/*
 * Binds LoadingItem rows to ActionButtonViewHolder and hands each new holder the shared
 * SearchActions handler.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.LoadingItem

class ActionButtonDelegate(private val searchActionHandler: SearchActions) : ItemViewBinder<LoadingItem>() {

    private val itemClass = LoadingItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<LoadingItem> {
        return ActionButtonViewHolder(parent, searchActionHandler)
    }

    override val modelClass = itemClass

    /**
     * Both checks return true for any pair, so any two LoadingItems count as the same row with
     * unchanged contents, whatever they hold.
     */
    override fun areItemsTheSame(oldItem: LoadingItem, newItem: LoadingItem): Boolean =
        true

    override fun areContentsTheSame(oldItem: LoadingItem, newItem: LoadingItem): Boolean =
        true

}
