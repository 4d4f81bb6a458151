/*
 * Immutable navigation event state tracking the current route, way and total distance, plus
 * distance traveled under each string key.
 */
package app.state

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.WayId

data class NavigationEventStoreState(
    val isRouteChanged: Boolean = false,
    val distanceTraveledPerRouteMap: Map<String, Double> = linkedMapOf(),
    val routeTraveledPercentage: Int = 0,
    val currentRouteId: String? = null,
    val currentWayId: WayId? = null,
    val currentRouteTotalDistance: Long? = null,
    val loggedRouteId: String? = null,
    val route: DirectionsRoute? = null,
) {
    /**
     * Sums the per-key doubles first and then truncates toward zero, so 120.6 and 80.7 give 201.
     */
    fun getTotalDistanceTraveled(): Long = distanceTraveledPerRouteMap.values.sum().toLong()
}
