/*
 * Holds the inputs for a navigation story request and exposes origin, destination and current
 * location as coordinate strings through one shared formatter. Each string getter returns null
 * when its source point is null.
 */
package ir.obredex.domain.entity.evritra

import com.mapbox.core.utils.TextUtils
import ir.obredex.domain.entity.LatLngEntity
import android.location.Location
import java.util.Locale

data class FetchNavigationStoryPayload(
    private val originLatLng: LatLngEntity?,
    private val destinationLatLng: LatLngEntity?,
    private val currentLocation: Location?,
    val trafficStoryMinutesRemaining: Int,
    val elapsedTimeInSeconds: Long,
    val remainingTimeInSeconds: Long,
    val wayId: Long?,
    val wayName: String?
) {


    val originAsString: String?
        get() {
            return formatLatLngToString(originLatLng)
        }

    val destinationAsString: String?
        get() {
            return formatLatLngToString(destinationLatLng)
        }

    val currentLocationAsString: String?
        get() {
            // The Location is converted to a LatLngEntity so that all three getters share one
            // formatter; a null location gives null.
            val geoPoint = currentLocation?.let { LatLngEntity(it.latitude, it.longitude) }
            return formatLatLngToString(geoPoint)
        }

    // Formats as "longitude,latitude".
    private fun formatLatLngToString(geoPoint: LatLngEntity?): String? {
        // Example: latitude 35.7 and longitude 51.4 come out as the formatted longitude, a comma,
        // then the formatted latitude. A null point skips formatting and returns null.
        return geoPoint?.run {
            String.format(
                Locale.US,
                "%s,%s",
                TextUtils.formatCoordinate(longitude),
                TextUtils.formatCoordinate(latitude)
            )
        }
    }
}
