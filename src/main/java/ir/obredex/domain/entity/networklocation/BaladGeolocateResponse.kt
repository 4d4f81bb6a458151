/*
 * Carries a resolved position with its accuracy in meters, a confidence score, per-source
 * contributions, a lifetime in seconds and optional debug text.
 */
package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

data class BaladGeolocateResponse(
    val location: BaladLatLng,
    @SerializedName("accuracy")
    val accuracyMeters: Float,
    val confidence: Double,
    val sourceBreakdown: List<BaladSourceContribution> = emptyList(),
    val ttlSeconds: Int = 0,
    val debugReason: String? = null,
)
