/*
 * Supplies the list with geometry rows, inflating ItemHistoryRowBinding, which has an address
 * line, into a HistoryGeometryViewHolder. Items are compared by their title, address and geoJson.
 */
package app.history.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemHistoryRowBinding
import app.history.ui.HistoryItemListener
import app.adapter.ListItem
import app.adapter.ListViewHolder
import app.history.model.HistoryGeometryItem

class HistoryGeometryDelegate(
    private val historyActionHandler: HistoryItemListener
) : ListItem<HistoryGeometryItem>() {

    override fun getItemClass(): Class<HistoryGeometryItem> {
        return HistoryGeometryItem::class.java
    }

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<HistoryGeometryItem> {
        val binding = ItemHistoryRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HistoryGeometryViewHolder(binding, historyActionHandler)
    }

    override fun areItemsTheSame(
        oldItem: HistoryGeometryItem,
        newItem: HistoryGeometryItem
    ): Boolean {
            // Identity needs both title and address to be equal; for example, two items with the
            // same title but different addresses are distinct rows.
            return oldItem.title == newItem.title &&
                    oldItem.address == newItem.address
    }

    override fun areContentsTheSame(
        oldItem: HistoryGeometryItem,
        newItem: HistoryGeometryItem
    ): Boolean {
        // Content compares geoJson only, so a changed shape under the same title and address is
        // reported as a content change.
        return oldItem.geoJson == newItem.geoJson
    }
}
