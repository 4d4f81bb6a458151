/*
 * Supplies the list with the clear row for CandidateBuffer items, inflating
 * ItemHistoryClearBinding into a HistoryClearViewHolder that receives the shared handler.
 */
package app.history.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemHistoryClearBinding
import app.history.ui.HistoryItemListener
import app.adapter.ListItem
import app.adapter.ListViewHolder
import app.history.model.CandidateBuffer

class HistoryClearDelegate(
    private val historyActionHandler: HistoryItemListener
) : ListItem<CandidateBuffer>() {

    override fun getItemClass(): Class<CandidateBuffer> {
        return CandidateBuffer::class.java
    }

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<CandidateBuffer> {
        val binding = ItemHistoryClearBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HistoryClearViewHolder(historyActionHandler, binding)
    }

    override fun areItemsTheSame(
        oldItem: CandidateBuffer,
        newItem: CandidateBuffer
    ): Boolean {
        // Any two CandidateBuffer items count as the same row, so the list treats this entry as a
        // single fixed row.
        return true
    }

    override fun areContentsTheSame(
        oldItem: CandidateBuffer,
        newItem: CandidateBuffer
    ): Boolean {
        // Contents always compare equal, so nothing in the item changes what the row shows; its
        // bind does nothing either.
        return true
    }
}
