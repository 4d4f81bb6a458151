/*
 * Shows one query-term row with the term as its title. bind stores the item that the init
 * listeners use, so clicks must come after a bind.
 */
package app.history.view

import app.binding.ItemHistoryBinding
import app.history.ui.HistoryItemListener
import app.adapter.ListViewHolder
import app.history.model.HistoryQueryTermItem

class HistoryQueryTermViewHolder(
    private val binding: ItemHistoryBinding,
    private val historyActionHandler: HistoryItemListener
) : ListViewHolder<HistoryQueryTermItem>(binding.root) {

    private lateinit var historyQueryTermItem: HistoryQueryTermItem

    init {
        itemView.setOnClickListener {
            historyActionHandler.onQueryTermSelected(historyQueryTermItem)
            // The row click reports the item first and its data second, in the same order as the
            // other history rows.
            historyActionHandler.onPlaceSelected(historyQueryTermItem.data)
        }
        binding.btnAction.setOnClickListener {
            historyActionHandler.onPlaceOpened(historyQueryTermItem.data)
        }
    }

    override fun bind(item: HistoryQueryTermItem) {
        historyQueryTermItem = item
        binding.tvTitle.text = item.data.term
    }
}
