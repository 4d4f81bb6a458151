/*
 * Binds SearchAutoCorrectItem rows to AutoCorrectViewHolder and tells list updates how to match
 * old and new rows by their formatted text.
 */
package app.search.ui

import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.search2.SearchActions
import search.items.SearchAutoCorrectItem

class SearchCategoryAdapterDelegate(private val searchActionHandler: SearchActions) :
    ItemViewBinder<SearchAutoCorrectItem>() {
    private val itemClass = SearchAutoCorrectItem::class.java

    override val modelClass: Class<SearchAutoCorrectItem>
        get() = itemClass

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchAutoCorrectItem> {
        return AutoCorrectViewHolder(parent, searchActionHandler)
    }

    /**
     * Identity needs both main and sub text to be equal; for example, the same main text with a
     * different sub text counts as a new row.
     */
    override fun areItemsTheSame(
        oldItem: SearchAutoCorrectItem,
        newItem: SearchAutoCorrectItem
    ): Boolean {
        return oldItem.formattedMainText == newItem.formattedMainText && oldItem.formattedSubText == newItem.formattedSubText
    }

    /**
     * Only the main text is compared, so any pair already judged the same item also has equal
     * contents and is not rebound.
     */
    override fun areContentsTheSame(
        oldItem: SearchAutoCorrectItem,
        newItem: SearchAutoCorrectItem
    ): Boolean {
        return oldItem.formattedMainText == newItem.formattedMainText
    }
}
