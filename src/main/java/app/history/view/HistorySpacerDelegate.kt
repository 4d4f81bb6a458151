/*
 * Supplies the list with spacer rows for Route2 items, inflating ItemHistorySpacerBinding into a
 * HistorySpacerViewHolder.
 */
package app.history.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemHistorySpacerBinding
import app.adapter.ListItem
import app.adapter.ListViewHolder
import app.history.model.Route2

class HistorySpacerDelegate : ListItem<Route2>() {
    override fun getItemClass(): Class<Route2> {
        return Route2::class.java
    }

    override fun createViewHolder(parent: ViewGroup): ListViewHolder<Route2> {
        val binding = ItemHistorySpacerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HistorySpacerViewHolder(binding)
    }

    /**
     * Any two Route2 items count as the same row, and their contents never differ, because the
     * spacer shows no item data.
     */
    override fun areItemsTheSame(oldItem: Route2, newItem: Route2): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Route2, newItem: Route2): Boolean {
        return true
    }
}
