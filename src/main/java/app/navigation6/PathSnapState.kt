/*
 * Snapping state for a path: either fresh, with only the segments and their start distances, or
 * tracked with progress along them.
 */
package app.navigation6

import vector.math.Vector

internal sealed class PathSnapState {
    abstract val pathSegments: List<SegmentSnapper>
    abstract val startDistances: List<Double>
    data class FreshPathState(
        override val pathSegments: List<SegmentSnapper>,
        override val startDistances: List<Double>
    ) : PathSnapState()
    /**
     * Not a data class, so equality is by identity and there is no copy.
     */
    class TrackedPathState(
        override val pathSegments: List<SegmentSnapper>,
        override val startDistances: List<Double>,
        val segmentIndex: Int,
        val distanceTraveled: Double,
        val progressBar: Double,
        val lastRawPosition: Vector,
        val lastSnappedPosition: Vector,
        val timestamp: Long,
    ): PathSnapState()
}
