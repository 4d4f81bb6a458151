package searchitems

import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity

/** A search row for an explorable region. */
interface ExplorableItem : SearchItem {
    val exploreId: String
    val regionName: String
    val centerPoint: LatLngEntity
    val geometry: Geometry
}
