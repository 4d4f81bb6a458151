package route.details

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

object RouteSelectionDiffCallback : DiffUtil.ItemCallback<RouteDetailsItem>() {
    /**
     * Reports true for every pair, so the selected flag plays no part in this callback.
     */
    override fun areContentsTheSame(oldItem: RouteDetailsItem, newItem: RouteDetailsItem): Boolean {
        return true
    }

    override fun areItemsTheSame(oldItem: RouteDetailsItem, newItem: RouteDetailsItem): Boolean {
        return oldItem.route.uuid() == newItem.route.uuid()
    }
}
