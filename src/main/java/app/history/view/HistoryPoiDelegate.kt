/*
 * Supplies the list with POI history rows, inflating ItemHistoryRowBinding into a
 * HistoryPoiViewHolder. Identity is decided differently for saved places, whose data is
 * SavedPlaceHistory, and for other entries.
 */
package app.history.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemHistoryRowBinding
import app.history.ui.HistoryItemListener
import app.adapter.ListItem
import app.adapter.ListViewHolder
import app.history.model.HistoryPoiItem
import ir.obredex.domain.entity.history.SavedPlaceHistory

class HistoryPoiDelegate(
    private val historyActionHandler: HistoryItemListener
    ) : ListItem<HistoryPoiItem>() {
    override fun getItemClass(): Class<HistoryPoiItem> {
        return HistoryPoiItem::class.java
    }

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<HistoryPoiItem> {
        val binding = ItemHistoryRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HistoryPoiViewHolder(binding, historyActionHandler)
    }

    override fun areItemsTheSame(
        oldItem: HistoryPoiItem,
        newItem: HistoryPoiItem
    ): Boolean {
        // The xor is true when exactly one side is a saved place, so such a pair is never the same
        // row; for example, a saved place and a plain entry with equal title and address give
        // false.
        return if ((oldItem.data is SavedPlaceHistory) xor (newItem.data is SavedPlaceHistory)) {
            false
        } else if (oldItem.data is SavedPlaceHistory) {
            // Reaching this branch means both sides are saved places, so this check always passes;
            // the casts below rely on it.
            check(newItem.data is SavedPlaceHistory)
            // Saved places match on title, address and saved title; other entries match on title
            // plus address.
            oldItem.title == newItem.title && oldItem.address == newItem.address &&
                    (oldItem.data as SavedPlaceHistory).savedPlaceTitle == (newItem.data as SavedPlaceHistory).savedPlaceTitle
        } else {
            check(newItem.data !is SavedPlaceHistory)
            oldItem.title == newItem.title &&
                    oldItem.address == newItem.address
        }
    }

    override fun areContentsTheSame(
        oldItem: HistoryPoiItem,
        newItem: HistoryPoiItem
    ): Boolean {
        // Content compares only isExpanded, so toggling the expanded state is what marks the row
        // as changed.
        return oldItem.isExpanded == newItem.isExpanded
    }
}
