/*
 * Holds a Mapbox directions route plus selected and same-as-current flags, both defaulting to
 * false.
 */
package ir.obredex.domain.entity.alternativeroute

import com.mapbox.api.directions.v5.models.DirectionsRoute

data class RouteDetailsItem(
    val route: DirectionsRoute,
    val selected: Boolean = false,
    val isSameAsCurrentRoute: Boolean = false
)
