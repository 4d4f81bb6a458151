package ir.obredex.domain.entity

import com.mapbox.geojson.Point

/**
 * An entity that represents a locational latitude longitude point
 */
class LatLngZoomEntity(val lat: Double, val lng: Double, val zoom: Double? = null) {

    fun toPoint(): Point {
        // fromLngLat takes longitude first; zoom is not carried over.
        return Point.fromLngLat(lng, lat)
    }

    /**
     * Zoom is dropped.
     */
    fun toLatLngEntity() = LatLngEntity(lat, lng)
}
