package locationext

import android.location.Location
import android.os.Build

/**
 * The accuracies exist from API 26; older devices and fixes without them give null.
 */
fun getBearingAccuracyOrNull(location: Location): Double? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) {
        location.bearingAccuracyDegrees.toDouble()
    } else {
        null
    }

fun getSpeedAccuracyOrNull(location: Location): Double? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasSpeedAccuracy()) {
        location.speedAccuracyMetersPerSecond.toDouble()
    } else {
        null
    }
