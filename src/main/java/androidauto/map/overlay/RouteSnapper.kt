package androidauto.map.overlay

import androidauto.navigation.RoutePoint
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlin.math.cos

/** Trims the displayed route line to the current location. */
internal class RouteSnapper {
    var displayPoints: List<RoutePoint> = emptyList()
        private set
    private var inputPoints: List<RoutePoint> = emptyList()
    private var owner: Any? = null
    private var active = false
    private var smoothedPoints: List<RoutePoint> = emptyList()
    private var lastSnapped: List<Point>? = null

    /**
     * Projects [location] onto the nearest segment and returns only the remaining geometry,
     * or null when it is unchanged since the previous call.
     */
    fun snapToRoute(location: LatLng): List<Point>? {
        if (smoothedPoints.size < 2) {
            if (lastSnapped?.isEmpty() == true) return null
            return emptyList<Point>().also { lastSnapped = it }
        }

        val cosLat = cos(Math.toRadians(location.latitude))
        var minSq = Double.POSITIVE_INFINITY
        var minIndex = 0
        var snapped = smoothedPoints.first()
        for (index in 0 until smoothedPoints.lastIndex) {
            val start = smoothedPoints[index]
            val end = smoothedPoints[index + 1]
            val dx = (end.longitude - start.longitude) * cosLat
            val dy = end.latitude - start.latitude
            var fraction = 0.0
            val length = dx * dx + dy * dy
            if (length != 0.0) {
                fraction = ((((location.longitude - start.longitude) * cosLat * dx) + ((location.latitude - start.latitude) * dy)) / length).coerceIn(0.0, 1.0)
            }
            val y = start.latitude + (end.latitude - start.latitude) * fraction
            val x = start.longitude + (end.longitude - start.longitude) * fraction
            val projectionDx = (location.longitude - x) * cosLat
            val projectionDy = location.latitude - y
            val distance = projectionDx * projectionDx + projectionDy * projectionDy
            if (distance < minSq) {
                minSq = distance
                minIndex = index
                snapped = RoutePoint(latitude = y, longitude = x)
            }
        }
        val remaining = smoothedPoints.drop(minIndex)
        smoothedPoints = remaining
        val geometry = ArrayList<Point>(remaining.size).also { points ->
            points.add(Point.fromLngLat(snapped.longitude, snapped.latitude))
            for (index in 1 until remaining.size) points.add(Point.fromLngLat(remaining[index].longitude, remaining[index].latitude))
        }
        if (geometry == lastSnapped) return null
        lastSnapped = geometry
        return geometry
    }

    fun reset() {
        inputPoints = emptyList()
        displayPoints = emptyList()
        smoothedPoints = emptyList()
        owner = null
        active = false
        lastSnapped = null
    }

    /**
     * Updates the route points. Returns false when the points, the enabled flag and the owner are unchanged.
     *
     * If the same owner's route only lost points at its start, the points passed since the previous
     * update are kept in front of the new start, as long as that keeps at most 64 points.
     */
    fun update(newPoints: List<RoutePoint>, enabled: Boolean, newOwner: Any?): Boolean {
        if (owner === newOwner && active == enabled && inputPoints == newPoints) return false

        val sameOwner = owner === newOwner
        val update = sameOwner && active && enabled
        val oldInput = inputPoints
        val oldSmoothed = smoothedPoints
        inputPoints = newPoints
        owner = newOwner
        active = enabled
        if (enabled && newPoints.size >= 2) {
            val overlap = oldInput.size - newPoints.size
            smoothedPoints = if (update && overlap >= 0 && oldInput[overlap] == newPoints.first() && oldInput.last() == newPoints.last() && oldSmoothed.size + overlap <= 64) {
                oldSmoothed.dropLast(2) + oldInput.take(overlap + 2)
            } else {
                newPoints.take(2)
            }
            displayPoints = newPoints.drop(1)
        } else {
            smoothedPoints = emptyList()
            displayPoints = newPoints
        }
        lastSnapped = null
        return true
    }
}
