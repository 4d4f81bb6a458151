/*
 * Read-only view of route-progress values; NavigationStore2 backs these properties with
 * faster-route fields, for example stepIndex returns a time-difference percent.
 */
package app.store

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

interface NavigationProgressSource {
    val stepIndex: Int
    val routeProgress: RouteProgressEntity?
    val hasRoute: Boolean
    val stepDistance: Double
    val isRerouting: Boolean
    val route: DirectionsRoute?
    val legDuration: Double
    val stepDuration: Double
}
