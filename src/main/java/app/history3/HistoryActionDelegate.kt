/*
 * Adapts the recent-history header item to a row for the ItemViewBinder list. It inflates a
 * FrameContainerBinding and hands it, with the listener, to HistoryActionViewHolder, which calls
 * the listener when the row is tapped.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.FrameContainerBinding
import history.HistoryListener
import historyitems.RecentHistoryHeaderItem

class HistoryActionDelegate(private val actionHandler: HistoryListener) :
    ItemViewBinder<RecentHistoryHeaderItem>() {
    override val modelClass = RecentHistoryHeaderItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<RecentHistoryHeaderItem> {
        val binding = FrameContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryActionViewHolder(actionHandler, binding)
    }

    /**
     * Returning true here and in areContentsTheSame means any old header is taken as the same row
     * as any new one, with nothing to rebind.
     */
    override fun areItemsTheSame(oldItem: RecentHistoryHeaderItem, newItem: RecentHistoryHeaderItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: RecentHistoryHeaderItem, newItem: RecentHistoryHeaderItem): Boolean {
        return true
    }

}
