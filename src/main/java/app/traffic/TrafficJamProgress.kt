/*
 * Holds progress through a traffic jam on a route leg, with EMPTY as an all-zero default.
 */
package app.traffic

import com.mapbox.api.directions.v5.models.TrafficJam

data class TrafficJamProgress(
    val progress: Int,
    val minutesRemaining: Int,
    val legIndex: Int,
    val type: Float,
    val trafficJam: TrafficJam
) {
    /**
     * Fixed at construction; zero or negative minutes give false.
     */
    val hasRemainingTime: Boolean = minutesRemaining > 0

    companion object {
        @JvmField
        val EMPTY = TrafficJamProgress(0, 0, 0, 0f, TrafficJam(0.0, 0.0, 0.0))
    }
}
