/*
 * Holds one discovered place with its GeoJSON geometry and center point. The address, ETA and
 * distance texts may be null.
 */
package ir.obredex.domain.entity.search

import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity

data class DiscoverGeometryDataEntity(
    val title: String,
    val address: String?,
    val geometry: Geometry,
    val centerPoint: LatLngEntity,
    val eta: String? = null,
    val distance: String? = null
)
