/*
 * Holds one location's seven fields as strings, which Gson reads and writes under JSON keys
 * without the encoded prefix, such as latitude or time.
 */
package ir.obredex.domain.entity.navigation

import com.google.gson.annotations.SerializedName

data class EncodedLatestLocations(

    @SerializedName("latitude")
    val encodedLatitude: String,

    @SerializedName("longitude")
    val encodedLongitude: String,

    @SerializedName("bearing")
    val encodedBearing: String,

    @SerializedName("bearingAccuracy")
    val encodedBearingAccuracy: String,

    @SerializedName("speed")
    val encodedSpeed: String,

    @SerializedName("speedAccuracy")
    val encodedSpeedAccuracy: String,

    @SerializedName("time")
    val encodedTime: String,
)
