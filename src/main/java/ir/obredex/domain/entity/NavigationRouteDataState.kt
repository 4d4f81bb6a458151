/*
 * Models a route request as one of three states: loading, ready with route and routing data, or
 * failed with an exception.
 */
package ir.obredex.domain.entity

import com.mapbox.api.directions.v5.models.DirectionsRoute

import ir.obredex.domain.entity.exception.BaladException

sealed class NavigationRouteDataState {
    data class RouteReady(
        val routeResultEntity: RouteResultEntity,
        val routingDataEntity: RoutingDataEntity
    ) : NavigationRouteDataState() {
        /**
         * Reads the first route once, at construction, so RouteReady needs at least one route in
         * routes.
         */
        val directionsRoute: DirectionsRoute = routeResultEntity.routes[0]
    }

    class RouteError(exception: BaladException) : NavigationRouteDataState()

    object RouteLoading : NavigationRouteDataState()
}
