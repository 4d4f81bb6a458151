package ir.obredex.navigation.ui.summary

import android.content.Context
import android.location.Location
import app.format.TimeFormatter
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import app.format.DistanceFormatter

/**
 * What the summary sheet shows: the distance and time left on the route, written out, and when it arrives.
 */
data class NavigationSummary(
    val distanceRemaining: Double,
    val durationRemaining: Double,
    val distanceText: String,
    val timeText: String,
    val arrivalTimeMillis: Long,
) {
    companion object {
        @JvmStatic
        fun create(context: Context, speechPlayer: DistanceFormatter?, location: Location?, progress: RouteProgress): NavigationSummary {
            val distance = progress.distanceRemaining()
            val duration = progress.durationRemaining
            val now = location?.time?.takeIf { it > 0 } ?: System.currentTimeMillis()
            return NavigationSummary(
                distance,
                duration,
                speechPlayer?.formatDistance(distance)?.let { "${it.distance} ${it.unit}" } ?: "${distance.toInt()} m",
                TimeFormatter.formatDuration(context, duration),
                now + (duration * 1000).toLong(),
            )
        }
    }
}
