/*
 * Holds the point-of-interest details nested in a contributed search result, filled by Gson from
 * JSON keys; only centerPoint may be null.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

data class SearchContributePoiInfo(
    @SerializedName("center_point")
    val centerPoint: Point?,

    @SerializedName("token")
    val poiToken: String,

    @SerializedName("name")
    val poiName: String,

    @SerializedName("distance")
    val distance: String
)
