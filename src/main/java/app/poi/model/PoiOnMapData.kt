/*
 * Holds a map point's title, id and coordinates as a value type.
 */
package app.poi.model

import ir.obredex.domain.entity.LatLngEntity

data class PoiOnMapData(
    val title: String,
    val id: String,
    val latLng: LatLngEntity
)
