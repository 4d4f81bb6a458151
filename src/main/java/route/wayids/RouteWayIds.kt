/*
 * Compares way ids between routes. Each route's legs, steps and way ids are flattened in order
 * into one list of longs, and a missing legs, steps or way id list counts as empty.
 */
package route.wayids

import com.mapbox.api.directions.v5.models.DirectionsRoute

// True when the way ids of the given route form a suffix of this route's way ids.
fun DirectionsRoute.isWayIdSuffix(route: DirectionsRoute): Boolean {
    val currentWayIds = legs()?.map { routeLeg ->
        routeLeg.steps() ?: listOf()
    }?.flatten()?.mapNotNull {
        it.wayIds()?.map { wayId -> wayId.wayId } ?: listOf()
    }?.flatten() ?: listOf()

    val routeWayIds = route.legs()?.map { routeLeg ->
        routeLeg.steps() ?: listOf()
    }?.flatten()?.mapNotNull {
        it.wayIds()?.map { wayId -> wayId.wayId } ?: listOf()
    }?.flatten() ?: listOf()

    // An empty route list skips the loop and returns true.
    if (routeWayIds.size > currentWayIds.size) return false

    // Compares from the end. With current [1,2,3,4], route [3,4] matches 4 then 3 and returns
    // true, while route [2,4] fails at 2 versus 3.
    for (i in 1..routeWayIds.size) {
        val routeWayId: Long = routeWayIds[routeWayIds.size - i]
        val currentWayId: Long = currentWayIds[currentWayIds.size - i]
        if (routeWayId != currentWayId) return false
    }

    return true
}
