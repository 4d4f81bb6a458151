/*
 * Builds the summary from one RouteProgress snapshot. It takes the remaining distance and
 * duration, turns them into display text, and works out the arrival time as an epoch instant from
 * the location fix time or the device clock. The same values also fill the SummaryModel that the
 * summary views read.
 */
package ir.obredex.navigation.ui.summary

import android.content.Context
import android.location.Location
import app.format.TimeFormatter
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import app.format.DistanceFormatter
import android.text.format.DateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * What the summary sheet shows: the distance and time left on the route, written out, and when it arrives.
 */
data class NavigationSummary(
    val distanceRemaining: Double,
    val durationRemaining: Double,
    val distanceText: String,
    val timeText: String,
    val arrivalTimeMillis: Long,
    override val summaryModel: SummaryState.SummaryModel,
) : SummaryState.Data(summaryModel) {
    companion object {
        @JvmStatic
        fun create(context: Context, speechPlayer: DistanceFormatter?, location: Location?, progress: RouteProgress): NavigationSummary {
            val distance = progress.distanceRemaining()
            val duration = progress.durationRemaining
            // A missing location, or a fix time of zero or less, falls back to the device clock,
            // so the arrival is never computed from an unset timestamp.
            val now = location?.time?.takeIf { it > 0 } ?: System.currentTimeMillis()
            // Duration is in seconds and is scaled to milliseconds before it is truncated. For
            // example, now 1,000,000 ms plus 90.6 s remaining gives 1,090,600 ms.
            val arrival = now + (duration * 1000).toLong()
            val arrivalTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(arrival), ZoneId.systemDefault())
            // Without a formatter, the distance text is whole metres, so 1234.7 becomes "1234 m".
            // The model still formats the distance through a new DistanceFormatter in that case.
            return NavigationSummary(
                distance,
                duration,
                speechPlayer?.formatDistance(distance)?.let { "${it.distance} ${it.unit}" } ?: "${distance.toInt()} m",
                TimeFormatter.formatDuration(context, duration),
                arrival,
                SummaryState.SummaryModel(
                    TimeFormatter.formatTime(context, location, arrivalTime, DateFormat.is24HourFormat(context)),
                    TimeFormatter.formatDurationParts(context, duration),
                    (speechPlayer ?: DistanceFormatter(context, null, 50)).formatDistance(distance),
                ),
            )
        }
    }
}
