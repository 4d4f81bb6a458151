/*
 * One position to send, which Gson serializes under the keys lat and lon.
 */
package ir.obredex.domain.entity.livelocation

import com.google.gson.annotations.SerializedName

data class LiveLocationUpdateLinkRequestEntity(
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("lon")
    val longitude: Double,
)
