/*
 * Binds PlaceholderItem rows in a list. It inflates ItemSearchBinding without attaching it and
 * passes the binding, with the shared SearchActions, to a SearchPlaceViewHolder. It also reports
 * PlaceholderItem as its model class through a Class object that is looked up once.
 */
package app.search4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import search.items.PlaceholderItem
import app.search2.SearchActions
import app.ui.binding.ItemSearchBinding

class SearchSectionDelegate(
    private val actionHandler: SearchActions
) : ItemViewBinder<PlaceholderItem>() {

    private val itemClass =
        PlaceholderItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<PlaceholderItem> {
        val viewBinding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchPlaceViewHolder(viewBinding, actionHandler)
    }

    override val modelClass: Class<PlaceholderItem>
        get() = itemClass

    /**
     * Identity uses == on whole items, while the content check below compares only ids.
     */
    override fun areItemsTheSame(
        oldItem: PlaceholderItem,
        newItem: PlaceholderItem
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: PlaceholderItem,
        newItem: PlaceholderItem
    ) = oldItem.id == newItem.id
}
