/*
 * Binds ErrorItem rows to ShowAllViewHolder and passes the shared SearchActions handler to each
 * new holder.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.ErrorItem

class ShowAllDelegate(private val searchActionHandler: SearchActions) : ItemViewBinder<ErrorItem>() {

    private val itemClass = ErrorItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ErrorItem> {
        return ShowAllViewHolder(parent, searchActionHandler)
    }

    override val modelClass = itemClass

    /**
     * Both checks return true for any pair, so any two ErrorItems count as the same, unchanged
     * row.
     */
    override fun areItemsTheSame(oldItem: ErrorItem, newItem: ErrorItem): Boolean =
        true

    override fun areContentsTheSame(oldItem: ErrorItem, newItem: ErrorItem): Boolean =
        true

}
