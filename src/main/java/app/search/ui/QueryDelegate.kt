/*
 * Supplies QueryViewHolder rows for TrendItem and tells the list differ that two trends are the
 * same row when their text matches, and unchanged only when the items are equal.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.TrendItem

class QueryDelegate(private val actionHandler: SearchActions): ItemViewBinder<TrendItem>() {

    private val itemClass = TrendItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<TrendItem> =
            QueryViewHolder(parent, actionHandler)

    override val modelClass: Class<TrendItem>
        get() = itemClass

    override fun areItemsTheSame(oldItem: TrendItem, newItem: TrendItem): Boolean = oldItem.text == newItem.text

    override fun areContentsTheSame(oldItem: TrendItem, newItem: TrendItem): Boolean = oldItem == newItem
}
