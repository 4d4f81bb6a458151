/*
 * Describes one observed Wi-Fi access point, where only macAddress is required and ageMillis is
 * written under the JSON key age.
 */
package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

data class BaladWifiAccessPoint(
    val macAddress: String,
    val radioType: String? = null,
    val ssid: String? = null,
    val signalStrength: Int? = null,
    val signalToNoiseRatio: Int? = null,
    val channel: Int? = null,
    val frequency: Int? = null,
    @SerializedName("age") val ageMillis: Long? = null
)
