/*
 * Models one inner point of interest parsed from search JSON by Gson, and converts its
 * center_point array into a LatLngEntity when asked.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.LatLngEntity

data class SearchInnerPoiItemEntity(
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("token") val token: String,
    @SerializedName("center_point") val centerPointArray: List<Double>
) {
    fun getCenterPoint(): LatLngEntity {
        // Only an array of exactly two values passes; any other size makes error() throw an
        // IllegalStateException that names the token.
        if (centerPointArray.isEmpty() || centerPointArray.size != 2)
            error("center_point property is invalid in search SearchInnerPoiItemEntity with token: $token")
        // The array is stored as [lng, lat]
        return LatLngEntity(centerPointArray[1], centerPointArray[0])
    }
}
