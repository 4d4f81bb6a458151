/*
 * Turns a NestedGridItem into a four-column grid of icon cells inside one list row. Each holder
 * owns a RecyclerView and its own ListAdapter with a single IconItemDelegate, so a tapped cell
 * goes straight to the handler's onBundleSelected. bind rebuilds the cell list from the item's
 * entries.
 */
package app.search.ui

import app.search.entry.DividerEntry
import app.search.entry.RetryEntry
import app.search.items.BundleItem
import app.search.items.NestedGridItem
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceIds
import app.resource.ResourceIds2
import app.search.actions.CatalogItemView
import app.search.actions.SearchActionHandler
import app.list.ListAdapter

class NestedGridViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler
) : ParentInflatingViewHolder<NestedGridItem>(parent, ResourceIds2.nestedGridItem) {
    private lateinit var nestedItem: NestedGridItem

    private val gridView = itemView.findViewById<RecyclerView>(ResourceIds.grid)
    /**
     * Created once per holder and kept across binds, and only its items change.
     */
    private val gridAdapter = ListAdapter<CatalogItemView>(
        listOf(IconItemDelegate(actionHandler::onBundleSelected)))

    init {
        // With four columns, eight kept entries fill two rows.
        gridView.layoutManager = GridLayoutManager(itemView.context, 4)
        gridView.adapter = gridAdapter
    }

    override fun bind(item: NestedGridItem) {
        nestedItem = item
        super.bind(item)

        // Divider and retry entries are dropped and the rest are wrapped as BundleItem, so the
        // entries icon, divider, text and retry give two cells.
        val items = item.entries()
            .filterNot { it is DividerEntry || it is RetryEntry }
            .map { BundleItem(it) }
        gridAdapter.setItems(items)
    }
}
