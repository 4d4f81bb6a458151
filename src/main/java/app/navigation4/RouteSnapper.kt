/*
 * Replaces the first or last point of a polyline with the location's nearest point on that end
 * segment, found with Turf, and keeps every other point in order.
 */
package app.navigation4

import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

import com.mapbox.turf.TurfMisc

object RouteSnapper {
    @JvmStatic
    fun snapLastPoint(
        coordinates: List<Point>?,
        location: LatLng,
    ): List<Point> {
        // A null list yields an empty list; a list of zero or one point is returned as it is.
        if (coordinates == null) {
            return listOf()
        }

        val locationPoint = Point.fromLngLat(location.longitude, location.latitude)
        val size = coordinates.size

        return if (size > 1) {
            val result = ArrayList<Point>(size)
            result.addAll(coordinates.subList(0, size - 1))
            // For [A, B, C] the result is [A, B, P], where P is the point on B–C closest to the
            // location.
            val lastSegment = coordinates[size - 2] to coordinates[size - 1]
            result.add(projectOntoSegment(lastSegment, locationPoint))

            result
        } else {
            coordinates
        }
    }

    @JvmStatic
    fun snapFirstPoint(
        coordinates: List<Point>?,
        location: LatLng,
    ): List<Point> {
        if (coordinates == null) {
            return listOf()
        }

        val locationPoint = Point.fromLngLat(location.longitude, location.latitude)
        val size = coordinates.size

        return if (size > 1) {
            val result = ArrayList<Point>(size)
            result.addAll(coordinates.subList(1, size))
            val firstSegment = coordinates[0] to coordinates[1]
            // Inserted at index 0 so the snapped point comes before the rest, giving [P, B, C] for
            // [A, B, C].
            result.add(0, projectOntoSegment(firstSegment, locationPoint))
            result
        } else {
            coordinates
        }
    }

    private fun projectOntoSegment(
        segment: Pair<Point, Point>,
        location: Point,
    ): Point =
        TurfMisc
            .nearestPointOnLine(location, segment.toList())
            .geometry() as Point
}
