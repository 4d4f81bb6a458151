/*
 * Shows a section header whose title is the string resource given by the tracker type's assetId,
 * resolved through the row's context.
 */
package app.history.view

import app.binding.ItemHistoryHeaderBinding
import app.adapter.ListViewHolder
import app.history.model.ObservationTracker

class HistoryHeaderViewHolder(
    private val binding: ItemHistoryHeaderBinding
) : ListViewHolder<ObservationTracker>(binding.root) {

    override fun bind(item: ObservationTracker) {
        binding.tvTitle.text = itemView.context.getString(item.type.assetId)
    }
}
