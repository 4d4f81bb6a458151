/*
 * Records an explored region by id and name, with its Mapbox GeoJSON geometry and center
 * coordinate.
 */
package history.place

import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity

data class HistoryPlaceExplorableDto(
    val exploreId: String,
    val regionName: String,
    val geometry: Geometry,
    val centerPoint: LatLngEntity
)
