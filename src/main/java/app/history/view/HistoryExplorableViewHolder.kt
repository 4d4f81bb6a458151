/*
 * Shows one explorable row with regionName as its title. bind stores the item that the listeners
 * set in init use, so it must run before any click.
 */
package app.history.view

import app.binding.ItemHistoryBinding
import app.history.ui.HistoryItemListener
import app.adapter.ListViewHolder
import app.history.model.ExplorableItem

class HistoryExplorableViewHolder(
    private val binding: ItemHistoryBinding,
    private val historyActionHandler: HistoryItemListener
) : ListViewHolder<ExplorableItem>(binding.root) {

    private lateinit var historyExplorableItem: ExplorableItem

    init {
        itemView.setOnClickListener {
            // Unlike bundle rows, no bounds are passed: the item goes to onExplorableSelected,
            // then its data goes to onPlaceSelected.
            historyActionHandler.onExplorableSelected(historyExplorableItem)
            historyActionHandler.onPlaceSelected(historyExplorableItem.data)
        }
        binding.btnAction.setOnClickListener {
            historyActionHandler.onPlaceOpened(historyExplorableItem.data)
        }
    }

    override fun bind(item: ExplorableItem) {
        historyExplorableItem = item
        binding.tvTitle.text = item.data.regionName
    }
}
