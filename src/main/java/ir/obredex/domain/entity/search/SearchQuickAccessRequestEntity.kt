/*
 * Inputs for a quick-access search, where each location, zoom and session field may be null.
 */
package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.LatLngEntity

data class SearchQuickAccessRequestEntity(
    val currentLocation: LatLngEntity?,
    val cameraLocation: LatLngEntity?,
    val cameraZoom: Double?,
    val searchSessionId: String?
)
