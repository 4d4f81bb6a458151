/*
 * Shows the bundle shortcuts for a not-found search as a nested grid of four columns. Each holder
 * builds one BindingListAdapter with a single SearchGridItemDelegate and keeps it, and each bind
 * replaces that adapter's list. Taps on a cell come back through onItemClick and go to
 * onBundleClick.
 */
package app.search.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.geo.BindingListAdapter
import app.geo.ItemViewBinder
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.ListItemType
import app.search2.SearchActions
import search.items.SearchBundleItem
import search.items.SearchNotFoundBundlesItem
import shortcut.ShortcutAddFavoriteItem
import shortcut.ShortcutFavoriteItem

internal class SearchGroupViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions
) : BaseViewHolder<SearchNotFoundBundlesItem>(parent, LayoutRes.item_search_bundles) {

    private lateinit var item: SearchNotFoundBundlesItem
    private val gridView: RecyclerView = itemView.findViewById(ResourceIds.rv_bundles)
    private val adapter: BindingListAdapter<ListItemType> = BindingListAdapter(
        listOf<ItemViewBinder<out ListItemType>>(
            SearchGridItemDelegate(this::onItemClick)
        )
    )

    init {
        // The layout manager and adapter are attached once here rather than on each bind, because
        // the holder and its adapter are reused.
        gridView.layoutManager = GridLayoutManager(itemView.context, 4)
        gridView.adapter = adapter
    }

    private fun onItemClick(item: SearchBundleItem) {
        actionHandler.onBundleClick(item)
    }

    override fun bind(item: SearchNotFoundBundlesItem) {
        this.item = item
        super.bind(item)
        // Favorite and add-favorite shortcuts are dropped before wrapping. Example: favorite,
        // normal, add-favorite and show-more give two cells, normal then show-more, in the first
        // row of four.
        adapter.submitList(item.bundleItems.filter {
            it !is ShortcutFavoriteItem && it !is ShortcutAddFavoriteItem
        }.map(::SearchBundleItem))
    }

}
