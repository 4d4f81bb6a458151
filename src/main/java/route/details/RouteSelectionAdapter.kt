/*
 * Shows one bullet per route through a ListAdapter diffed by RouteDetailsDiffCallback, so an entry
 * is rebound only when its selected flag changes, not when the route itself changes. Clicks reach
 * onRouteDetailsClick with the item and its position.
 */
package route.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.BulletBinding
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteSelectionAdapter(
    private val onRouteDetailsClick: (RouteDetailsItem, Int) -> Unit
) : ListAdapter<RouteDetailsItem, RouteSelectionViewHolder>(
    RouteDetailsDiffCallback
) {


    fun submitRoutes(routeDetails: List<RouteDetailsItem>) {
        submitList(routeDetails)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteSelectionViewHolder {
        return RouteSelectionViewHolder(
            onRouteDetailsClick,
            BulletBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RouteSelectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
