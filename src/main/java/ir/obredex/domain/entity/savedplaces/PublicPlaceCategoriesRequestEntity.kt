/*
 * Request for public categories; location, zoom and southwest/northeast map corners may each be
 * null.
 */
package ir.obredex.domain.entity.savedplaces

import ir.obredex.domain.entity.LatLngEntity

data class PublicPlaceCategoriesRequestEntity(
    val userLocation: LatLngEntity?,
    val cameraZoom: Double?,
    val sw: LatLngEntity?,
    val ne: LatLngEntity?
)
