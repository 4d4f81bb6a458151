package app.navigation6

import vector.math.Vector

internal sealed class PathSnapState {
    abstract val pathSegments: List<SegmentSnapper>
    abstract val segmentsStartDistances: List<Double>
    data class Fresh(
        override val pathSegments: List<SegmentSnapper>,
        override val segmentsStartDistances: List<Double>
    ) : PathSnapState()
    /**
     * This is not a data class, so equality is by reference and it has no copy.
     */
    class TrackedPathState(
        override val pathSegments: List<SegmentSnapper>,
        override val segmentsStartDistances: List<Double>,
        val segmentIndex: Int,
        val distanceTraveled: Double,
        private val segmentRatioAlong: Double,
        val lastRawPosition: Vector,
        val lastSnappedPosition: Vector,
        val timestamp: Long,
    ): PathSnapState()
}
