/*
 * Snapped location with distance traveled, the ratio along and the index of its segment.
 */
package app.navigation6

import android.location.Location

data class SnapState(
        val snappedLocation: Location,
        val distanceTraveled: Double,
        val segmentRatioAlong: Double,
        val segmentIndex: Int
    )
