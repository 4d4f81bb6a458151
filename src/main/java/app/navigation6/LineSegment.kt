package app.navigation6

import vector.math.Vector
import vector.math.angleDifference
import vector.math.headingOf
import vector.math.projectOnSegment

class LineSegment(override val points: List<Vector>) : SegmentSnapper() {

        private val start: Vector get() = this.points[0]
        private val end: Vector get() = this.points[1]
        private val direction: Vector get() = end.subtract(start).normalize() // Unit vector from start to end
        /**
         * direction is recomputed on every access. Only the bearing is cached.
         */
        private val bearing: Double by lazy { headingOf(direction) } // Computed once on first use
        /**
         * Computed at construction, so points needs at least two entries.
         */
        override val length: Double = start.distance(end) // Segment length

        override fun snapToSegment(location: Vector, threshold: Double, locationBearing: Double?, maxDistance: Double): SegmentSnapInfo {
            val (snappedPos, distanceFromStart, perpendicularDistance, segmentRatio) = projectOnSegment(start, end, location)

            // Gather score factors
            val mismatch = locationBearing?.let { angleDifference(bearing, it) } // Null when the location has no usable bearing
            val score = scoreSegment(distanceFromStart, perpendicularDistance, threshold, mismatch, maxDistance)

            // The distance along is the ratio times the length. For example, 0.25 of 40 gives 10.
            return SegmentSnapInfo(snappedPos, bearing, segmentRatio * this.length, score.component1(), score.component2(), segmentRatio)
        }
}
