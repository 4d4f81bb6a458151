/*
 * Optional app context for an observation; Gson writes gnssSpoofingDetected under the key
 * gnssJammingDetected.
 */
package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

data class BaladNetworkLocationContext(
    val appMode: String? = null,
    @SerializedName("gnssJammingDetected")
    val gnssSpoofingDetected: Boolean? = null,
)
