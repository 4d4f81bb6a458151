/*
 * Binds SearchPassageExactItem rows. It creates a SearchSuggestionViewHolder over an
 * ItemSearchBinding that is inflated unattached and passes the shared SearchActions handler to
 * every holder it builds. Its model class is SearchPassageExactItem, and that Class object is held
 * in a field.
 */
package app.search4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import search.items.SearchPassageExactItem
import app.search2.SearchActions
import app.ui.binding.ItemSearchBinding

class SearchSuggestionDelegate(
    private val actionHandler: SearchActions
) : ItemViewBinder<SearchPassageExactItem>() {

    private val itemClass =
        SearchPassageExactItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SearchPassageExactItem> {
        val viewBinding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchSuggestionViewHolder(viewBinding, actionHandler)
    }

    override val modelClass: Class<SearchPassageExactItem>
        get() = itemClass

    /**
     * Two entries count as the same item only when equal by ==.
     */
    override fun areItemsTheSame(
        oldItem: SearchPassageExactItem,
        newItem: SearchPassageExactItem
    ) = oldItem == newItem

    /**
     * Content sameness rests on id alone.
     */
    override fun areContentsTheSame(
        oldItem: SearchPassageExactItem,
        newItem: SearchPassageExactItem
    ) = oldItem.id == newItem.id
}
