/*
 * Carries a geolocation result. Gson fills accuracyMeters from the JSON "accuracy" field, and the
 * last three fields have defaults.
 */
package ir.obredex.location.network.model

import com.google.gson.annotations.SerializedName

data class NetworkGeolocateResponse(
    val location: NetworkLatLng,
    @SerializedName("accuracy")
    val accuracyMeters: Float,
    val confidence: Double,
    val sourceBreakdown: List<NetworkSourceContribution> = emptyList(),
    val ttlSeconds: Int = 0,
    val debugReason: String? = null
)
