/*
 * Holds a search query with current and camera locations, zoom and bounding corners; every
 * location is nullable, zoom is not.
 */
package ir.obredex.domain.entity.discover.explore

import ir.obredex.domain.entity.LatLngEntity

data class ExploreKeywordSearchSubmitRequestEntity(
    val query: String,
    val currentLocation: LatLngEntity?,
    val cameraLocation: LatLngEntity?,
    val cameraZoom: Double,
    val southWest: LatLngEntity?,
    val northEast: LatLngEntity?
)
