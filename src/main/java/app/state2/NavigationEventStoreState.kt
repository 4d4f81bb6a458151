/*
 * Holds navigation event data: distance travelled per route key, progress percentage, and the
 * current route, way, total distance and logged route.
 */
package app.state2

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.WayId

data class NavigationEventStoreState(

    val isRouteChanged: Boolean = false,

    val distanceTraveledPerRouteMap: MutableMap<String, Double> = mutableMapOf(),

    val routeTraveledPercentage: Int = 0,

    val currentRouteId: String? = null,

    val currentWayId: WayId? = null,

    val currentRouteTotalDistance: Long? = null,

    val loggedRouteId: String? = null,

    val route: DirectionsRoute? = null

) {

    /**
     * Sums every map value and then truncates toward zero, so 120.7 plus 80.6 equals 201.3 and
     * gives 201; an empty map gives 0.
     */
    val totalDistanceTraveled: Long
        get() = distanceTraveledPerRouteMap.values.sum().toLong()
}
