/*
 * Binds HeaderItem rows to HeaderViewHolder. Identity is decided by title and contents by full
 * equality.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search.action.HeaderItem

class HeaderDelegate : ItemViewBinder<HeaderItem>() {


    private val itemClass = HeaderItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HeaderItem> {
        return HeaderViewHolder(parent)
    }

    override val modelClass = itemClass

    /**
     * A header keeps its identity while its title matches. Changes to other fields only fail the
     * equality check below.
     */
    override fun areItemsTheSame(oldItem: HeaderItem, newItem: HeaderItem): Boolean =
        oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: HeaderItem, newItem: HeaderItem): Boolean =
        oldItem == newItem

}
