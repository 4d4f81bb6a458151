/*
 * Holds a network-based position for the check, without a fix's timestamp or mock flag.
 */
package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

data class BaladSpoofCheckNetworkLocation(
    val latitude: Double,
    val longitude: Double,
    @SerializedName("accuracy") val accuracyMeters: Float,
    val ageMillis: Long
)
