/*
 * Supplies the list with rows for ExplorableItem, inflating the same ItemHistoryBinding layout
 * that bundle rows use into a HistoryExplorableViewHolder. Row identity and content change are
 * both decided from the item's data.
 */
package app.history.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemHistoryBinding
import app.history.ui.HistoryItemListener
import app.adapter.ListItem
import app.adapter.ListViewHolder
import app.history.model.ExplorableItem

class HistoryExplorableDelegate(
    private val historyActionHandler: HistoryItemListener
) : ListItem<ExplorableItem>() {

    override fun getItemClass(): Class<ExplorableItem> {
        return ExplorableItem::class.java
    }

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<ExplorableItem> {
        val binding = ItemHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HistoryExplorableViewHolder(binding, historyActionHandler)
    }

    override fun areItemsTheSame(
        oldItem: ExplorableItem,
        newItem: ExplorableItem
    ): Boolean {

        // Rows match by regionName, which is also the text the holder shows as the title.
        return oldItem.data.regionName == newItem.data.regionName
    }

    override fun areContentsTheSame(
        oldItem: ExplorableItem,
        newItem: ExplorableItem
    ): Boolean {
        // Content compares exploreId, so an item that keeps its regionName but has a new exploreId
        // is reported as changed.
        return oldItem.data.exploreId == newItem.data.exploreId

    }
}
