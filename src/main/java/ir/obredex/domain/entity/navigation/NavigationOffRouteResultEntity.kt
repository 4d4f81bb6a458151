package ir.obredex.domain.entity.navigation

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.exception.BaladException

/**
 * Outcome of an off-route request: none yet, pending, keep the current route (snap), a new route,
 * or a failure.
 */
sealed class NavigationOffRouteResultEntity {
    object Initial : NavigationOffRouteResultEntity()

    object Requesting : NavigationOffRouteResultEntity()

    object Snap : NavigationOffRouteResultEntity()

    data class Reroute(val route: DirectionsRoute) : NavigationOffRouteResultEntity()

    data class Failed(val exception: BaladException) : NavigationOffRouteResultEntity()
}
