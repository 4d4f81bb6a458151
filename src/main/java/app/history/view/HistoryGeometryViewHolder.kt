/*
 * Shows one geometry row. bind puts the data's title in tvTitle and shows tvAddress only when
 * there is an address. The listeners set in init report the stored item on a row click and its
 * data on the action button.
 */
package app.history.view

import app.binding.ItemHistoryRowBinding
import app.history.ui.HistoryItemListener
import app.adapter.ListViewHolder
import app.ui.util2.setVisible
import app.history.model.HistoryGeometryItem

class HistoryGeometryViewHolder(
    private val binding: ItemHistoryRowBinding,
    private val historyActionHandler: HistoryItemListener
) : ListViewHolder<HistoryGeometryItem>(binding.root) {

    /**
     * Assigned in bind and read by both listeners, so it holds the last bound item.
     */
    private lateinit var historyGeometryItem: HistoryGeometryItem

    init {
        itemView.setOnClickListener {
            historyActionHandler.onGeometrySelected(historyGeometryItem)
            historyActionHandler.onPlaceSelected(historyGeometryItem.data)
        }
        binding.btnAction.setOnClickListener {
            historyActionHandler.onPlaceOpened(historyGeometryItem.data)
        }
    }

    override fun bind(item: HistoryGeometryItem) {
        historyGeometryItem = item
        binding.tvTitle.text = item.data.title
        // Both branches set visibility, so a recycled row that showed an address hides it for an
        // item whose address is empty.
        if (item.data.address.isNotEmpty()) {
            binding.tvAddress.text = item.data.address
            binding.tvAddress.setVisible(true)
        } else {
            binding.tvAddress.setVisible(false)
        }
    }
}
