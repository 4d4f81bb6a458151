/*
 * Records a titled, id-keyed place with its Mapbox GeoJSON geometry, address and center
 * coordinate.
 */
package history.place

import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity

data class HistoryPlaceGeometryDto(
    val title: String,
    val docId: String,
    val geometry: Geometry,
    val address: String,
    val centerPoint: LatLngEntity
)
