/*
 * Holds a route with its newRoute flag, optional report features and an optional final
 * destination.
 */
package app.navigation.route2

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.LatLngEntity

data class UpdatedRoute(
    val route: DirectionsRoute,
    val newRoute: Boolean,
    val reports: FeatureCollection?,
    val ultimateDestinationLatLngEntity: LatLngEntity?
)
