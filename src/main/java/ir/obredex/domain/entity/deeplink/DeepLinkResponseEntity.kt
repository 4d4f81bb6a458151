/*
 * Gson-mapped response holding an optional point geometry and an optional POI token, with checks
 * for which one is present.
 */
package ir.obredex.domain.entity.deeplink

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

class DeepLinkResponseEntity(
    @SerializedName("geometry") val geometry: Point?,
    @SerializedName("poi_token") val poiToken: String?
) {
    fun hasLatLng() = geometry != null

    /**
     * An empty token counts as absent, so fromPoi("") gives hasPoi() false.
     */
    fun hasPoi() = poiToken != null && poiToken != ""

    companion object {
        @JvmStatic
        fun fromPoi(poiToken: String?) = DeepLinkResponseEntity(null, poiToken)

        /**
         * Shared instance with neither value, so both hasLatLng and hasPoi are false.
         */
        @JvmField
        val NULL = DeepLinkResponseEntity(null, null)
    }

}
