/*
 * Optional context flags. gnssSpoofingDetected maps to the JSON field "gnssJammingDetected".
 */
package ir.obredex.location.network.model

import com.google.gson.annotations.SerializedName

data class NetworkLocationContext(
    val appMode: String? = null,
    @SerializedName("gnssJammingDetected")
    val gnssSpoofingDetected: Boolean? = null
)
