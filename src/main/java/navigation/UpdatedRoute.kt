/*
 * Bundles a directions route with whether it is new, plus optional report features and an optional
 * final destination.
 */
package navigation

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.LatLngEntity

data class UpdatedRoute(
    val route: DirectionsRoute,
    val newRoute: Boolean,
    val reports: FeatureCollection?,
    val ultimateDestinationLatLngEntity: LatLngEntity?
)
