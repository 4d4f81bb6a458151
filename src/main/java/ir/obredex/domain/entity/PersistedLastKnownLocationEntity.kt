/*
 * Stores a last known location as plain values and converts it to and from an Android Location,
 * with isValid checking its age against a limit.
 */
package ir.obredex.domain.entity

import android.location.Location

data class PersistedLastKnownLocationEntity(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val timeMillis: Long,
    val accuracyMeters: Float?
) {

    fun toLocation(): Location = Location(PROVIDER).apply {
        setLatitude(latitude)
        setLongitude(longitude)
        setAltitude(altitude)
        time = timeMillis
        // Accuracy is set only when it was recorded, so a restored Location without it has no
        // accuracy.
        accuracyMeters?.let(::setAccuracy)
    }

    // A non-positive max age means the location never expires.
    fun isValid(maxAgeMillis: Long, nowMillis: Long = System.currentTimeMillis()): Boolean {
        if (maxAgeMillis <= 0L) return true
        // Example: time 1000, now 6000 and max age 5000 give an age of 5000, which is still valid;
        // a timestamp after now gives a negative age and also passes.
        return nowMillis - timeMillis <= maxAgeMillis
    }

    companion object {
        private const val PROVIDER = "balad_persisted_last_known"

        @JvmStatic
        fun fromLocation(location: Location): PersistedLastKnownLocationEntity =
            PersistedLastKnownLocationEntity(
                latitude = location.latitude,
                longitude = location.longitude,
                altitude = location.altitude,
                timeMillis = location.time,
                accuracyMeters = if (location.hasAccuracy()) location.accuracy else null
            )
    }
}
