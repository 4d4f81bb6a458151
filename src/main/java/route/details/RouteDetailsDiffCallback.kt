/*
 * Matches routes by uuid and treats two entries as having equal contents whenever their selected
 * flags agree, so only a selection change causes a rebind.
 */
package route.details

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

object RouteDetailsDiffCallback : DiffUtil.ItemCallback<RouteDetailsItem>() {

    override fun areContentsTheSame(oldItem: RouteDetailsItem, newItem: RouteDetailsItem): Boolean {
        return oldItem.selected == newItem.selected
    }

    override fun areItemsTheSame(oldItem: RouteDetailsItem, newItem: RouteDetailsItem): Boolean {
        return oldItem.route.uuid() == newItem.route.uuid()
    }
}
