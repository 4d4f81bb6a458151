/*
 * Pairs a geolocation request with its age in milliseconds.
 */
package app.storage2

import ir.obredex.location.network.model.NetworkGeolocateRequest

data class RadioSignalSnapshot(
    val request: NetworkGeolocateRequest,
    val ageMillis: Long,
)
