/*
 * Binds SuggestionTextItem rows to SuggestionTextViewHolder and hands each holder the
 * SearchActions handler that receives its taps.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SuggestionTextItem

class SuggestionTextDelegate(private val searchActionHandler: SearchActions) : ItemViewBinder<SuggestionTextItem>() {

    private val itemClass = SuggestionTextItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SuggestionTextItem> {
        return SuggestionTextViewHolder(parent, searchActionHandler)
    }

    override val modelClass = itemClass

    /**
     * Rows match by text. Items that share text but differ elsewhere stay one row and fail only
     * the equality check below.
     */
    override fun areItemsTheSame(oldItem: SuggestionTextItem, newItem: SuggestionTextItem): Boolean =
        oldItem.text == newItem.text

    override fun areContentsTheSame(oldItem: SuggestionTextItem, newItem: SuggestionTextItem): Boolean =
        oldItem == newItem

}
