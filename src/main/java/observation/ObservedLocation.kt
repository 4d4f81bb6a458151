/*
 * Pairs a Location with its elapsed-realtime observation millis. key is a body property, so equals
 * ignores it and copy recomputes it.
 */
package observation

import android.location.Location

data class ObservedLocation(
    val location: Location,
    val observedAtElapsedRealtimeMillis: Long,
) {
    val key = LocationKey(location)

    fun copyLocation(): ObservedLocation = copy(location = Location(location))

    /**
     * A future timestamp gives a negative age and returns false.
     */
    fun isWithin(nowMillis: Long, maxAgeMillis: Long): Boolean =
        (nowMillis - observedAtElapsedRealtimeMillis) in 0..maxAgeMillis
}
