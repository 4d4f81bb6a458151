/*
 * Turns a walking distance in meters and a duration in minutes into text; minutes become seconds
 * first, so 5 becomes 300.0.
 */
package navigation.util

import android.content.Context
import app.format.DistanceFormatter
import app.format.TimeFormatter

fun formatDistance(context: Context, meters: Int): String =
    DistanceFormatter(context, null, 50).formatDistance(meters.toDouble()).text

fun formatDuration(context: Context, minutes: Int): String =
    TimeFormatter.formatDuration(context, minutes * 60.0)
