/*
 * Result of snapping one position to a segment, with its scores and position along it.
 */
package app.navigation6

import vector.math.Vector

data class SegmentSnapInfo(
        val position: Vector,
        val bearing: Double,
        val distanceAlong: Double,
        val score: Double,
        val offRouteScore: Double,
        val segmentRatio: Double
    )
