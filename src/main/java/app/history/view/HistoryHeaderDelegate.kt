/*
 * Supplies the list with section header rows for ObservationTracker items, inflating
 * ItemHistoryHeaderBinding into a HistoryHeaderViewHolder. It takes no handler because header rows
 * have no click listeners.
 */
package app.history.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemHistoryHeaderBinding
import app.adapter.ListItem
import app.adapter.ListViewHolder
import app.history.model.ObservationTracker

class HistoryHeaderDelegate : ListItem<ObservationTracker>() {
    override fun getItemClass(): Class<ObservationTracker> {
        return ObservationTracker::class.java
    }

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<ObservationTracker> {
        val binding = ItemHistoryHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HistoryHeaderViewHolder(binding)
    }

    override fun areItemsTheSame(
        oldItem: ObservationTracker,
        newItem: ObservationTracker
    ): Boolean {

        // Headers match by type, so two headers with the same type are treated as the same row.
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(
        oldItem: ObservationTracker,
        newItem: ObservationTracker
    ): Boolean {
        // Content is always reported unchanged, which fits because the holder's title depends only
        // on type, already matched above.
        return true
    }
}
