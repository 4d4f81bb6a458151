/*
 * Describes one location fix sent for spoof checking, and Gson writes accuracyMeters under the
 * JSON key accuracy.
 */
package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

data class BaladSpoofCheckLocation(
    val latitude: Double,
    val longitude: Double,
    @SerializedName("accuracy") val accuracyMeters: Float,
    val ageMillis: Long,
    val timestampMillis: Long,
    val mock: Boolean
)
