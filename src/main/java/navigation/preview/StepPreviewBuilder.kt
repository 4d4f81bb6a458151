/*
 * Turns one step of a route into a synthetic RouteProgress for previewing it, and derives a camera
 * end point and final bearing from a step's geometry. Step and route geometries are decoded as
 * precision-6 polylines. Remaining distances come from subtracting the earlier legs and steps from
 * the totals, and the remaining leg duration is scaled from them.
 */
package navigation.preview

import com.mapbox.turf.TurfMeasurement
import app.navigation6.ValidationType
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import app.traffic.TrafficJamProgress
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.mapboxsdk.utils.MathUtils

object StepPreviewBuilder {

    fun buildStepPreview(
        route: DirectionsRoute,
        legIndex: Int,
        stepIndex: Int
    ): RouteProgress? {
        val legs = route.legs() ?: return null
        // A leg or step index at or past the end returns null.
        if (legIndex >= legs.size) return null

        val leg = legs[legIndex]
        val steps = leg.steps() ?: return null
        if (stepIndex >= steps.size) return null

        val stepAtIndex = steps[stepIndex]
        val stepGeometry = stepAtIndex.geometry() ?: return null
        val stepPoints = decodePolyline(stepGeometry)
        // A step whose geometry decodes to fewer than two points gives no progress.
        if (stepPoints.size < 2) return null

        val nextIndex = stepIndex + 1
        // On the last step of a leg, or when the next step has no geometry, the next step points
        // are null.
        val nextStepPoints = if (nextIndex < steps.size) {
            val nextGeometry = steps[nextIndex].geometry()
            if (nextGeometry != null) decodePolyline(nextGeometry) else null
        } else null

        var legDistRemaining = leg.distance() ?: 0.0
        var routeDistRemaining = route.distance() ?: 0.0
        // For example, take a 10000 m route with legs of 4000 and 6000 m, at leg 1 step 2, after
        // steps of 500 and 700 m: 4800 m remain on the route and 4800 m on the leg.
        for (i in 0 until legIndex) {
            routeDistRemaining -= legs[i].distance() ?: 0.0
        }
        for (i in 0 until stepIndex) {
            legDistRemaining -= steps[i].distance()
            routeDistRemaining -= steps[i].distance()
        }

        // Remaining leg duration is estimated from the share of leg distance still ahead
        val totalLegDuration = leg.duration()
        val totalLegDistance = leg.distance() ?: 0.0
        // For a 600 s, 3000 m leg with 1500 m left, this gives 300 s; a leg with zero distance or
        // no duration gives 0.
        val legDurRemaining = if (totalLegDuration != null && totalLegDistance > 0.0) {
            totalLegDuration * (legDistRemaining / totalLegDistance)
        } else 0.0

        val distance = stepAtIndex.distance()

        val routeGeometry = route.geometry() ?: return null
        // Route points that fail to decode fall back to an empty list instead of failing the whole
        // preview.
        val rawRoutePoints: List<Point> = try {
            LineString.fromPolyline(routeGeometry, 6).coordinates()
        } catch (e: Exception) {
            emptyList()
        }

        // Time, traffic, alerts and announcements are fixed to empty or false values; only the
        // distances, indices and geometry vary with the step.
        return RouteProgress.builder()
            .stepDistance(distance)
            .legDistanceRemaining(legDistRemaining)
            .legDurationRemaining(legDurRemaining)
            .routeDistanceRemaining(routeDistRemaining.coerceAtLeast(0.0))
            .route(route)
            .step(stepAtIndex)
            .stepPoints(stepPoints)
            .nextStepPoints(nextStepPoints)
            .stepIndex(stepIndex)
            .legIndex(legIndex)
            .hasRemainingTime(false)
            .trafficJam(TrafficJamProgress.EMPTY)
            .progress(TrafficJamProgress.EMPTY)
            .alerts(emptyList())
            .routePoints(rawRoutePoints)
            .announcements(emptyList())
            .validationType(ValidationType.LocationSpeed)
            .build()
    }

    /**
     * Returns the bearing of the step's final segment, wrapped into 0 to 360 degrees, so a bearing
     * of -90 becomes 270.
     */
    fun getStepBearing(step: LegStep): Float? {
        val geometry = step.geometry() ?: return null
        val points = decodePolyline(geometry)
        if (points.size < 2) return null
        val from = points[points.size - 2]
        val to = points[points.size - 1]
        return MathUtils.wrap(TurfMeasurement.bearing(from, to), 0.0, 360.0).toFloat()
    }

    /**
     * Returns the last decoded point of the step, or null when the step has no geometry or decodes
     * to no points.
     */
    fun getStepEndPoint(step: LegStep): Point? {
        val geometry = step.geometry() ?: return null
        val points = decodePolyline(geometry)
        return points.lastOrNull()
    }

    private fun decodePolyline(polyline: String): List<Point> {
        return PolylineUtils.decode(polyline, 6)
    }
}
