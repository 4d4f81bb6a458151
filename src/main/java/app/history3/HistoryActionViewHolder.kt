/*
 * Shows the header row whose whole view clears history on a tap. The listener is attached once in
 * init, so bind2 has nothing per item to set.
 */
package app.history3

import app.geo.BindingViewHolder
import app.ui.binding.FrameContainerBinding
import history.HistoryListener
import historyitems.RecentHistoryHeaderItem

class HistoryActionViewHolder(
    private val actionHandler: HistoryListener,
    private val binding: FrameContainerBinding
) : BindingViewHolder<RecentHistoryHeaderItem>(binding.root) {

    init {
        itemView.setOnClickListener {
            actionHandler.onClearHistory()
        }
    }
    override fun bind2(item: RecentHistoryHeaderItem) {

    }
}
