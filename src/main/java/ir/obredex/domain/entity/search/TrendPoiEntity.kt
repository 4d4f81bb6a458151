/*
 * Holds one trending place entry, read by Gson from the text, type, token and center_point JSON
 * keys.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity

data class TrendPoiEntity(
    @field:SerializedName("text")
    val text: String,

    @field:SerializedName("type")
    val type: String,

    @field:SerializedName("token")
    val token: String,

    @field:SerializedName("center_point")
    val centerPoint: Point
) : TrendResultEntity() {

    /**
     * Builds a new LatLngEntity on each read, passing latitude before longitude, the reverse of
     * the GeoJSON coordinate order kept inside Point.
     */
    val centerLatLong: LatLngEntity
        get() = LatLngEntity(centerPoint.latitude(), centerPoint.longitude())
}
