/*
 * Carries one position fix for Gson. The fields lat, lng, accuracyMeters, provider and speedMps go
 * out under their @SerializedName keys, while mock and age keep their own names.
 */
package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

data class BaladLocationEvidence(
    @SerializedName("latitude")
    val lat: Double,
    @SerializedName("longitude")
    val lng: Double,
    @SerializedName("accuracy")
    val accuracyMeters: Float,
    @SerializedName("source")
    val provider: String? = null,
    val mock: Boolean = false,
    @SerializedName("speed")
    val speedMps: Float? = null,
    val age: Long? = null,
)
