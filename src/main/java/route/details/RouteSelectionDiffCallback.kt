package route.details

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

object RouteSelectionDiffCallback : DiffUtil.ItemCallback<RouteDetailsItem>() {
    /**
     * Compares the route and the current-route flag that the card shows; the selected flag plays
     * no part in this callback.
     */
    override fun areContentsTheSame(oldItem: RouteDetailsItem, newItem: RouteDetailsItem): Boolean {
        return oldItem.route == newItem.route && oldItem.isSameAsCurrentRoute == newItem.isSameAsCurrentRoute
    }

    override fun areItemsTheSame(oldItem: RouteDetailsItem, newItem: RouteDetailsItem): Boolean {
        return oldItem.route.uuid() == newItem.route.uuid()
    }
}
