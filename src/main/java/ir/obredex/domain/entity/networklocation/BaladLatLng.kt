/*
 * Holds one geographic point as a latitude and longitude pair.
 */
package ir.obredex.domain.entity.networklocation

data class BaladLatLng(
    val lat: Double,
    val lng: Double,
)
