/*
 * Adapts history label items to rows. It inflates an ImageTextBinding2 and passes it, with the
 * listener, to HistoryQueryTermViewHolder.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.ImageTextBinding2
import history.HistoryListener
import historyitems.HistoryLabelItem

class HistoryLabelDelegate(historyActionHandler: HistoryListener): ItemViewBinder<HistoryLabelItem>() {

    private val actionHandler = historyActionHandler
    override val modelClass = HistoryLabelItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HistoryLabelItem> {
        val binding = ImageTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryQueryTermViewHolder(binding, actionHandler)
    }

    /**
     * Any two labels count as the same row, so whether the row is rebound is decided only by
     * areContentsTheSame below.
     */
    override fun areItemsTheSame(oldItem: HistoryLabelItem, newItem: HistoryLabelItem): Boolean {
        return true
    }

    override fun areContentsTheSame(
        oldItem: HistoryLabelItem,
        newItem: HistoryLabelItem
    ): Boolean {
        // Contents match only when the entity ids match. For example, ids 4 and 7 make the row
        // rebind with the new item.
        return  oldItem.entity.id == newItem.entity.id
    }


}
