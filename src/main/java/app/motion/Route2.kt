/*
 * Builds a polyline route whose segments each record the along-route distance at which they start,
 * accumulated in point order. pointAt and segmentAt map a distance to a segment and a point on it,
 * and project maps a point back to one clamped projection per segment.
 */
package app.motion

import kotlin.math.atan2

/**
 * Polyline route with cumulative along-route distances for each segment.
 */
class Route2(points: List<GeoPoint>) {
    data class Segment(val from: GeoPoint, val to: GeoPoint, val start: Double) {
        val length = to.minus(from).length()
        val heading = atan2(to.y() - from.y(), to.x() - from.x())
        val end get() = start + length
    }

    data class Projection2(val distance: Double, val crossTrack: Double) {
        override fun toString() = "Projection(distance=$distance, crossTrack=$crossTrack)"
    }

    val segments: List<Segment>
    private val length: Double

    init {
        // Each segment must be longer than 0.01, so the divisions by segment length in pointAt and
        // project never divide by zero.
        require(points.size >= 2 && points.all { it.isFinite() })
        var position = 0.0
        segments = points.zipWithNext().map { (a, b) ->
            Segment(a, b, position).also { require(it.length > 0.01); position += it.length }
        }
        length = position
    }

    val totalLength get() = length

    fun pointAt(distance: Double): GeoPoint {
        val segment = segmentAt(distance)
        // Clamping means distances past either end return the first or last route point.
        val fraction = ((distance - segment.start) / segment.length).coerceIn(0.0, 1.0)
        return segment.from.plus(segment.to.minus(segment.from).times(fraction))
    }

    /**
     * At a joint between segments, the earlier segment wins.
     */
    fun segmentAt(distance: Double): Segment =
        segments.firstOrNull { it.end >= distance } ?: segments.last()

    fun project(point: GeoPoint): List<Projection2> =
        segments.map { segment ->
            val direction = segment.to.minus(segment.from)
            val incoming = point.minus(segment.from)
            // Projection factor is the dot product divided by the squared length, clamped so the
            // foot stays on the segment.
            val amount = (
                (incoming.x() * direction.x() + incoming.y() * direction.y()) /
                    (segment.length * segment.length)
                ).coerceIn(0.0, 1.0)
            Projection2(
                segment.start + segment.length * amount,
                point.minus(segment.from.plus(direction.times(amount))).length(),
            )
        }
}
