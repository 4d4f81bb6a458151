/*
 * Captures one location fix with latitude, longitude and time, while bearing, speed and their
 * accuracies may be absent. Two factory functions build it from an Android Location or from a
 * PointWithBearing. toString turns it into a single comma-separated line.
 */
package ir.obredex.domain.entity.navigation

import com.mapbox.core.utils.TextUtils
import android.location.Location
import locationext.getBearingAccuracyOrNull
import locationext.getSpeedAccuracyOrNull
import com.mapbox.geojson.PointWithBearing
import java.util.Locale

data class NavigationLatestLocation(
    val latitude: Double,
    val longitude: Double,
    val bearing: Double?,
    val bearingAccuracy: Double?,
    val speed: Double?,
    val speedAccuracy: Double?,
    val time: Long,
) {


    companion object {

        /**
         * Bearing and speed are read only when the Location reports having them and are null
         * otherwise, so a missing value is not taken as zero. The two accuracies come from helper
         * functions that may return null.
         */
        fun from(location: Location): NavigationLatestLocation = NavigationLatestLocation(
            longitude = location.longitude,
            latitude = location.latitude,
            bearing = if (location.hasBearing()) location.bearing.toDouble() else null,
            bearingAccuracy = getBearingAccuracyOrNull(location),
            speed = if (location.hasSpeed()) location.speed.toDouble() else null,
            speedAccuracy = getSpeedAccuracyOrNull(location),
            time = location.time,
        )

        fun from(location: PointWithBearing): NavigationLatestLocation = NavigationLatestLocation(
            longitude = location.longitude,
            latitude = location.latitude,
            bearing = location.bearing,
            bearingAccuracy = location.bearingAccuracy,
            speed = location.speed,
            speedAccuracy = location.speedAccuracy,
            time = location.time,
        )
    }

    /**
     * Longitude comes before latitude. The US locale keeps decimals in one fixed format. Each null
     * optional leaves an empty field, so a fix with no speed and no speed accuracy prints as
     * lon,lat,bearing,bearingAccuracy,,,time.
     */
    override fun toString(): String = String.format(
        Locale.US,
        "%s,%s,%s,%s,%s,%s,%s",
        TextUtils.formatCoordinate(longitude),
        TextUtils.formatCoordinate(latitude),
        bearing?.let { TextUtils.formatCoordinate(it) } ?: "",
        bearingAccuracy?.let { TextUtils.formatCoordinate(it) } ?: "",
        speed?.let { TextUtils.formatCoordinate(it) } ?: "",
        speedAccuracy?.let { TextUtils.formatCoordinate(it) } ?: "",
        time,
    )
}
