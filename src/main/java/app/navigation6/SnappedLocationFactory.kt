/*
 * Builds a map-matched fix by copying the raw Location, then taking latitude, longitude, bearing
 * and time from the snapped one and prefixing the raw provider name.
 */
package app.navigation6

import android.location.Location

class SnappedLocationFactory {
    fun createSnapped(rawLocation: Location, snappedLocation: Location): Location {
        val mapMatchedLocation = Location(rawLocation)

        mapMatchedLocation.provider = String.format("MapboxSnap:%s", rawLocation.provider)
        mapMatchedLocation.latitude = snappedLocation.latitude
        mapMatchedLocation.longitude = snappedLocation.longitude
        mapMatchedLocation.bearing = snappedLocation.bearing
        mapMatchedLocation.time = snappedLocation.time

        return mapMatchedLocation
    }
}
