/*
 * Immutable store state for navigation alternative routes: route detail items, an optional routing
 * error and routing data, and the route chosen to replace the current one.
 */
package app.state

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.domain.entity.exception.BaladException

data class NavigationAlternativeRoutesStoreState(
    val routeDetailsList: List<RouteDetailsItem> = emptyList(),
    val routingException: BaladException? = null,
    val routingDataEntity: RoutingDataEntity? = null,
    val selectedRouteForReplacement: DirectionsRoute? = null,
)
