/*
 * Shows TrendPoiItem rows through TrendPoiViewHolder, giving every row the same actionHandler.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.TrendPoiItem

class TrendPoiDelegate(private val actionHandler: SearchActions) : ItemViewBinder<TrendPoiItem>() {

    override val modelClass = TrendPoiItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<TrendPoiItem> =
            TrendPoiViewHolder(parent, actionHandler)

    /**
     * Identity is the token alone, so a row with the same token and new text counts as the same
     * item with changed contents.
     */
    override fun areItemsTheSame(oldItem: TrendPoiItem, newItem: TrendPoiItem): Boolean = oldItem.token == newItem.token

    override fun areContentsTheSame(oldItem: TrendPoiItem, newItem: TrendPoiItem): Boolean = oldItem == newItem
}
