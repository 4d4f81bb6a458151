package app.navigation

import com.mapbox.api.directions.v5.models.DirectionsRoute

/**
 * Told when navigation starts and when the navigation replaces its routes.
 */
interface NavigationRouteListener {
    fun onNavigationStarted()
    fun onRoutesUpdated(directionsRoute: DirectionsRoute)
}
