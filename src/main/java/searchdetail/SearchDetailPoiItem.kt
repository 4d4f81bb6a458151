package searchdetail

import com.mapbox.geojson.Geometry

/** The POI of an opened search result. */
interface SearchDetailPoiItem {
    fun name(): String
    fun poiToken(): String
    fun geometry(): Geometry
    fun address(): String?
}
