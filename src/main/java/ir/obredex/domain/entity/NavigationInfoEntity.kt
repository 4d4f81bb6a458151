/*
 * Holds navigation summary values mapped from JSON by Gson, one property per same-named key; only
 * code, uuid, destinationTitle and destinationMaxSpeed accept null.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

data class NavigationInfoEntity(
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("code")
    val code: String?,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("destinationTitle")
    val destinationTitle: String?,
    @SerializedName("destinationMaxSpeed")
    val destinationMaxSpeed: Int?
)
