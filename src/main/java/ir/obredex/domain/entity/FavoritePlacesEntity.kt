/*
 * Holds a saved place's title, coordinates, kind code and optional POI id and token, and builds
 * one from a POI.
 */
package ir.obredex.domain.entity

import com.mapbox.geojson.Point
import ir.obredex.domain.entity.poi.PoiEntity

data class FavoritePlacesEntity(
    val id: Int?,
    val title: String,
    val lat: Double,
    val lng: Double,
    val kind: Int,
    val poiId: String?,
    val token: String?
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * with null.
     */
    private var tempId: String? = null

    fun getIntId(): Int {
        // Throws when id is null, as for places built by fromPoi.
        return id!!
    }

    val latLngEntity: LatLngEntity
        get() = LatLngEntity(lat, lng)

    fun getSafeStringId(): String {
        return id?.toString() ?: ""
    }

    fun getTempId(): String? {
        return tempId
    }

    fun setTempId(tempId: String?) {
        this.tempId = tempId
    }

    companion object {
        const val KIND_HOME = 0
        const val KIND_WORK = 1
        const val KIND_CUSTOM = 2
        const val KIND_POI = 3

        /**
         * Gives a KIND_POI place with null id and token, and throws if the POI's name or location
         * is null.
         */
        fun fromPoi(poi: PoiEntity): FavoritePlacesEntity {
            val location: Point? = poi.location
            return FavoritePlacesEntity(
                null,
                poi.name!!,
                location?.latitude()!!,
                poi.location?.longitude()!!,
                KIND_POI,
                poi.id,
                null
            )
        }
    }
}
