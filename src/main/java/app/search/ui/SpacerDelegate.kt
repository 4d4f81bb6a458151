/*
 * Binds SeparatorItem rows to SearchFooterButtonViewHolder and passes the shared SearchActions
 * handler to each new holder.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SeparatorItem

class SpacerDelegate(private val searchActionHandler: SearchActions) : ItemViewBinder<SeparatorItem>() {

    private val itemClass = SeparatorItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SeparatorItem> {
        return SearchFooterButtonViewHolder(parent, searchActionHandler)
    }

    override val modelClass = itemClass

    /**
     * Both checks return true for every pair, so any two SeparatorItems count as one unchanged
     * row, whatever they contain.
     */
    override fun areItemsTheSame(oldItem: SeparatorItem, newItem: SeparatorItem): Boolean =
        true

    override fun areContentsTheSame(oldItem: SeparatorItem, newItem: SeparatorItem): Boolean =
        true

}
