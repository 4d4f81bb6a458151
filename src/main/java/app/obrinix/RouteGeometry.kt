package app.obrinix

import android.location.Location
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress

/** Leg and step the tracker is on. */
data class RouteIndex(val legIndex: Int, val stepIndex: Int)

/**
 * Geometry helpers of the public-transport tracker, on the legs' and steps' encoded lines
 * (precision 6, as the app's other route lines).
 */
object RouteGeometry {

    private fun decode(geometry: String?): List<Point>? =
        geometry?.let { LineString.fromPolyline(it, 6).coordinates() }

    /** The next step of a ride leg, else the first step of the next leg; the last one stays. */
    fun advanceRouteIndex(progress: PtRouteProgress, index: RouteIndex): RouteIndex {
        val legs = progress.directionsRoute.legs
        val leg = legs[index.legIndex]
        val steps = leg.steps
        return when {
            leg.type != PtStepType.WALK && steps != null && index.stepIndex < steps.size - 1 ->
                RouteIndex(index.legIndex, index.stepIndex + 1)
            index.legIndex < legs.size - 1 -> RouteIndex(index.legIndex + 1, 0)
            else -> index
        }
    }

    /** What is left of the leg: the rest of the current step plus the steps after it. */
    fun remainingStepDistance(stepDistanceRemaining: Double, legIndex: Int, stepIndex: Int, route: PtDirectionsRoute): Double {
        val steps = route.legs[legIndex].steps ?: return stepDistanceRemaining
        return stepDistanceRemaining + steps.drop(stepIndex + 1).sumOf { it.distance }
    }

    /** The legs before the current one plus what is done of the current leg. */
    fun traveledDistance(legDistanceRemaining: Double, legIndex: Int, route: PtDirectionsRoute): Double =
        route.legs.take(legIndex).sumOf { it.distance } + route.legs[legIndex].distance - legDistanceRemaining

    /** The point of the line nearest to the location; the location itself without a line. */
    fun nearestPointOf(location: Location, points: List<Point>?): Point {
        val point = Point.fromLngLat(location.longitude, location.latitude)
        if (points == null || points.size < 2) return point
        return TurfMisc.nearestPointOnLine(point, points).geometry() as Point
    }

    fun distanceToStep(point: Point, legIndex: Int, stepIndex: Int, route: PtDirectionsRoute): Double =
        distanceToEnd(point, decode(route.legs[legIndex].steps?.getOrNull(stepIndex)?.geometry))

    fun distanceToWalk(point: Point, legIndex: Int, route: PtDirectionsRoute): Double =
        distanceToEnd(point, decode(route.legs[legIndex].geometry))

    /** Meters along the line from the point to the line's end. */
    private fun distanceToEnd(point: Point, points: List<Point>?): Double {
        if (points == null || points.size < 2) return 0.0
        val line = LineString.fromLngLats(points)
        val rest = TurfMisc.lineSlice(point, points.last(), line)
        return TurfMeasurement.length(rest, TurfConstants.UNIT_METERS)
    }

    fun walkPointsOf(route: PtDirectionsRoute, legIndex: Int): List<Point>? =
        decode(route.legs.getOrNull(legIndex)?.geometry)

    /** The step's points, or fallback when the leg has no such step. */
    fun stepPointsOf(route: PtDirectionsRoute, fallback: List<Point>?, legIndex: Int, stepIndex: Int): List<Point>? =
        decode(route.legs.getOrNull(legIndex)?.steps?.getOrNull(stepIndex)?.geometry) ?: fallback
}
