/*
 * Shows one bundle row. bind stores the item and puts its displayName in tvTitle, and the click
 * listeners set once in init read that stored item, so bind must run before either view is
 * clicked.
 */
package app.history.view

import app.binding.ItemHistoryBinding
import app.module.BoundsProvider
import app.history.ui.HistoryItemListener
import app.adapter.ListViewHolder
import app.history.model.HistoryBundleItem

class HistoryBundleViewHolder(
    private val binding: ItemHistoryBinding,
    private val historyActionHandler: HistoryItemListener,
    private val historyViewOwner: BoundsProvider
) : ListViewHolder<HistoryBundleItem>(binding.root) {

    /**
     * Set on every bind and read by both listeners, so a recycled holder reports the item it most
     * recently bound.
     */
    private lateinit var historyBundleItem: HistoryBundleItem

    init {
        itemView.setOnClickListener {
            // A row click first reports the bundle with the owner's current visible bounds, then
            // reports the bundle's data as a selected place.
            historyActionHandler.onBundleSelected(historyBundleItem, historyViewOwner.getVisibleBounds())
            historyActionHandler.onPlaceSelected(historyBundleItem.data)
        }
        binding.btnAction.setOnClickListener {
            historyActionHandler.onPlaceOpened(historyBundleItem.data)
        }
    }

    override fun bind(item: HistoryBundleItem) {
        historyBundleItem = item
        binding.tvTitle.text = item.data.displayName
    }
}
