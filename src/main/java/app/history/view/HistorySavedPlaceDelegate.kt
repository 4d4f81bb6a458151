/*
 * Supplies the list with HistoryPointItem rows, inflating ItemHistoryRowBinding into a
 * DomainErrorMapper holder with the shared handler. Items are compared by title, plus
 * savedPlaceTitle when both are saved places.
 */
package app.history.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemHistoryRowBinding
import app.history.ui.HistoryItemListener
import ir.obredex.domain.entity.history.SavedPlaceHistory
import app.adapter.ListItem
import app.adapter.ListViewHolder
import app.history.model.HistoryPointItem

class HistorySavedPlaceDelegate(
    private val historyActionHandler: HistoryItemListener
) : ListItem<HistoryPointItem>() {
    override fun getItemClass(): Class<HistoryPointItem> {
        return HistoryPointItem::class.java
    }

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<HistoryPointItem> {
        val binding = ItemHistoryRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DomainErrorMapper(historyActionHandler, binding)
    }

    override fun areItemsTheSame(
        oldItem: HistoryPointItem,
        newItem: HistoryPointItem
    ): Boolean {
        // A pair with exactly one SavedPlaceHistory is never the same row; when both or neither
        // are saved places, the branches below decide.
        return if ((oldItem.data is SavedPlaceHistory) xor (newItem.data is SavedPlaceHistory)) {
            false
        } else if (oldItem.data is SavedPlaceHistory) {
            // Only reached when both sides are saved places, so the check holds and the casts that
            // follow cannot fail.
            check(newItem.data is SavedPlaceHistory)
            oldItem.title == newItem.title &&
                    (oldItem.data as SavedPlaceHistory).savedPlaceTitle == (newItem.data as SavedPlaceHistory).savedPlaceTitle
        } else {
            check(newItem.data !is SavedPlaceHistory)
            // Unlike HistoryPoiDelegate, address is not compared, so two non-saved points with
            // equal titles and different addresses count as the same row.
            oldItem.title == newItem.title
        }
    }

    override fun areContentsTheSame(
        oldItem: HistoryPointItem,
        newItem: HistoryPointItem
    ): Boolean {
        // Only isExpanded marks a content change; title differences are already settled by
        // identity.
        return oldItem.isExpanded == newItem.isExpanded
    }
}
