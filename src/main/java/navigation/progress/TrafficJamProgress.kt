/*
 * Holds a leg's traffic jam with its progress, minutes remaining and remaining leg distance; EMPTY
 * is an all-zero default with no delay.
 */
package navigation.progress

import com.mapbox.api.directions.v5.models.TrafficJam

internal data class TrafficJamProgress(
    val progress: Int,
    val minutesRemaining: Int,
    val legIndex: Int,
    val remainingLegDistance: Float,
    val trafficJam: TrafficJam
) {
    val hasDelay = minutesRemaining > 0

    companion object {
        @JvmField
        val EMPTY = TrafficJamProgress(0, 0, 0, 0f, TrafficJam(0.0, 0.0, 0.0))
    }
}
