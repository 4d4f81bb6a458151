/*
 * One scanned access point, where only macAddress is required. Gson maps JSON "age" to ageMillis.
 * The fingerprint reads only macAddress and signalStrength.
 */
package ir.obredex.location.network.model

import com.google.gson.annotations.SerializedName

data class NetworkWifiAccessPoint(
    val macAddress: String,
    val radioType: String? = null,
    val ssid: String? = null,
    val signalStrength: Int? = null,
    val signalToNoiseRatio: Int? = null,
    val channel: Int? = null,
    val frequency: Int? = null,
    @SerializedName("age")
    val ageMillis: Long? = null
)
