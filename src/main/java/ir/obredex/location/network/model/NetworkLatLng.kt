/*
 * Holds a latitude and longitude pair, used as a response's location.
 */
package ir.obredex.location.network.model

data class NetworkLatLng(
    val lat: Double,
    val lng: Double
)
