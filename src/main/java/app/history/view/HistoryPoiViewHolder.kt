/*
 * Shows one POI history row. bind fills the address line, then picks the title and icon by whether
 * the data is a saved place. The listeners set in init report the stored item and its data on row
 * or action clicks.
 */
package app.history.view

import app.resource.AppDrawable
import app.binding.ItemHistoryRowBinding
import app.history.ui.HistoryItemListener
import ir.obredex.domain.entity.history.SavedPlaceHistory
import app.adapter.ListViewHolder
import app.ui.util2.setVisible
import app.history.model.HistoryPoiItem

class HistoryPoiViewHolder(
        private val binding: ItemHistoryRowBinding,
        private val historyActionHandler: HistoryItemListener
) : ListViewHolder<HistoryPoiItem>(binding.root) {

    private lateinit var historyPoiItem: HistoryPoiItem

    init {
        itemView.setOnClickListener {
            historyActionHandler.onPoiSelected(historyPoiItem)
            historyActionHandler.onPlaceSelected(historyPoiItem.data)
        }
        binding.btnAction.setOnClickListener {
            historyActionHandler.onPlaceOpened(historyPoiItem.data)
        }
    }

    override fun bind(item: HistoryPoiItem) {
        historyPoiItem = item
        // Visibility is set in both branches, so a reused row never keeps an earlier item's
        // address.
        if (item.data.address.isNotEmpty()) {
            binding.tvAddress.text = item.data.address
            binding.tvAddress.setVisible(true)
        } else {
            binding.tvAddress.setVisible(false)
        }
        val data = item.data
        // Saved places show savedPlaceTitle with the saved-place icon; any other entry shows its
        // own title with the history icon, matching how HistoryPoiDelegate splits identity.
        if (data is SavedPlaceHistory) {
            binding.tvTitle.text = data.savedPlaceTitle
            binding.ivIcon.setImageResource(AppDrawable.icSavedPlace)
        } else {
            binding.ivIcon.setImageResource(AppDrawable.icHistory)
            binding.tvTitle.text = data.title
        }
    }
}
