/*
 * Read-only view of a route's progress alongside a proposed route, with that route's endpoints,
 * distance and duration; hasRoute tells whether the proposed route is present.
 */
package app.store

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

interface RouteProgressState {
    fun getRouteProgress(): RouteProgressEntity?
    fun getRoute(): DirectionsRoute?
    fun isOffRoute(): Boolean
    fun getLegProgressPercent(): Int
    fun getStepDistanceRemaining(): Double
    fun getLegDuration(): Double
    fun getStepDuration(): Double
    fun hasRoute(): Boolean
    fun getOrigin(): Point?
    fun getDestination(): Point?
    fun getDistance(): Double?
    fun getDuration(): Double?
}
