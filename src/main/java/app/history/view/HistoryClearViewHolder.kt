/*
 * Holds the clear row, whose whole view sends a click to the handler's onNotSupported; the handler
 * is kept only by the listener, not as a field.
 */
package app.history.view

import app.binding.ItemHistoryClearBinding
import app.history.ui.HistoryItemListener
import app.adapter.ListViewHolder
import app.history.model.CandidateBuffer

class HistoryClearViewHolder(
    historyActionHandler: HistoryItemListener,
    private val binding: ItemHistoryClearBinding
) : ListViewHolder<CandidateBuffer>(binding.root) {

    init {
        itemView.setOnClickListener {
            historyActionHandler.onNotSupported()
        }
    }

    /**
     * Nothing is bound, so the row's look comes from its layout alone.
     */
    override fun bind(item: CandidateBuffer) {

    }
}
