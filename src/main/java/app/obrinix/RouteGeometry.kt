package app.obrinix

import android.location.Location
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress

/**
 * Geometry of a public-transport route for turn by turn: decoded leg and step points (polylines
 * at precision 6, as the app's other routes), snapping and distances in meters.
 */
object RouteGeometry {
    private const val PRECISION = 6

    private fun decode(geometry: String?): List<Point> =
        if (geometry == null) emptyList() else PolylineUtils.decode(geometry, PRECISION)

    fun walkPointsOf(route: PtDirectionsRoute, legIndex: Int): List<Point> =
        decode(route.legs[legIndex].geometry)

    /**
     * The step's points. An index past the leg's steps, or a step without geometry, gives
     * currentPoints (empty when null).
     */
    fun stepPointsOf(route: PtDirectionsRoute, currentPoints: List<Point>?, legIndex: Int, stepIndex: Int): List<Point> {
        val geometry = route.legs.getOrNull(legIndex)?.steps?.getOrNull(stepIndex)?.geometry
            ?: return currentPoints ?: emptyList()
        return decode(geometry)
    }

    /**
     * Null when the line has fewer than two points.
     */
    fun boundsOf(geometry: String?): LatLngBounds? {
        val points = decode(geometry)
        if (points.size < 2) return null
        return LatLngBounds.Builder()
            .includes(points.map { LatLng(it.latitude(), it.longitude()) })
            .build()
    }

    /**
     * The point of the line nearest to the location; the location itself when there is no line.
     */
    fun nearestPointOf(location: Location, points: List<Point>?): Point {
        val point = Point.fromLngLat(location.longitude, location.latitude)
        if (points == null || points.size < 2) return point
        return TurfMisc.nearestPointOnLine(point, points).geometry() as Point
    }

    fun distanceToStep(point: Point, legIndex: Int, stepIndex: Int, route: PtDirectionsRoute): Double =
        distanceToEnd(point, decode(route.legs[legIndex].steps?.getOrNull(stepIndex)?.geometry))

    fun distanceToWalk(point: Point, legIndex: Int, route: PtDirectionsRoute): Double =
        distanceToEnd(point, decode(route.legs[legIndex].geometry))

    private fun distanceToEnd(point: Point, line: List<Point>): Double {
        if (line.size < 2 || point == line.last()) return 0.0
        val rest = TurfMisc.lineSlice(point, line.last(), LineString.fromLngLats(line))
        return TurfMeasurement.length(rest, TurfConstants.UNIT_METERS)
    }

    /**
     * What is left on the leg: the rest of the current step plus every later step.
     */
    fun remainingStepDistance(stepDistanceRemaining: Double, legIndex: Int, stepIndex: Int, route: PtDirectionsRoute): Double {
        val steps = route.legs[legIndex].steps ?: return stepDistanceRemaining
        return stepDistanceRemaining + steps.drop(stepIndex + 1).sumOf { it.distance }
    }

    /**
     * Covered since the start: every earlier leg plus the part of this leg behind.
     */
    fun traveledDistance(legDistanceRemaining: Double, legIndex: Int, route: PtDirectionsRoute): Double =
        route.legs.take(legIndex).sumOf { it.distance } + route.legs[legIndex].distance - legDistanceRemaining

    /**
     * The next step of the leg; after the last step (or on a leg without steps) the first step of
     * the next leg; on the last step of the last leg the index stays.
     */
    fun advanceRouteIndex(progress: PtRouteProgress, index: RouteIndex): RouteIndex {
        val legs = progress.directionsRoute.legs
        val stepCount = legs[progress.legIndex].steps?.size ?: 0
        val onLastStep = index.stepIndex >= stepCount - 1
        if (onLastStep && index.legIndex < legs.size - 1) return RouteIndex(index.legIndex + 1, 0)
        if (!onLastStep) return RouteIndex(index.legIndex, index.stepIndex + 1)
        return index
    }
}
