/*
 * A cell tower observation serialized with Gson. Because of @Transient, Gson skips
 * trackingAreaCode and newRadioCellId. physicalCellId and ageMillis are written under the names
 * primaryScramblingCode and age.
 */
package ir.obredex.location.network.model

import com.google.gson.annotations.SerializedName

data class NetworkCellTower(
    val radioType: String,
    val mobileCountryCode: Int,
    val mobileNetworkCode: Int,
    val locationAreaCode: Int? = null,
    @Transient
    val trackingAreaCode: Int? = null,
    val cellId: Long? = null,
    @Transient
    val newRadioCellId: Long? = null,
    @SerializedName("primaryScramblingCode")
    val physicalCellId: Int? = null,
    val arfcn: Int? = null,
    val asu: Int? = null,
    val serving: Int? = null,
    val signalStrength: Int? = null,
    val timingAdvance: Int? = null,
    @SerializedName("age")
    val ageMillis: Long? = null,
)
