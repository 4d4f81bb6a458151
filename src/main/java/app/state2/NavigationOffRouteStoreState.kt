/*
 * Holds the latest off-route result, starting at Initial, and a reroute count starting at zero.
 */
package app.state2

import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity

data class NavigationOffRouteStoreState(
    val offRouteResult: NavigationOffRouteResultEntity = NavigationOffRouteResultEntity.Initial,
    val rerouteCount: Int = 0
)
