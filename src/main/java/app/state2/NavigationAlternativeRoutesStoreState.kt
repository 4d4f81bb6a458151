/*
 * Immutable snapshot for alternative routes: details per route, any routing error, the routing
 * data and a route picked for replacement.
 */
package app.state2

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.domain.entity.exception.BaladException

/**
 * Every field defaults to empty or null, so a no-argument instance is the starting state.
 */
data class NavigationAlternativeRoutesStoreState(
    val routeDetailsList: List<RouteDetailsItem> = emptyList(),
    val routingException: BaladException? = null,
    val routingDataEntity: RoutingDataEntity? = null,
    val selectedRouteForReplacement: DirectionsRoute? = null,
)
