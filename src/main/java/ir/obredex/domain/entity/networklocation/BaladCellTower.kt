package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

/**
 * Mozilla Geoloc compatible cell tower representation.
 */
data class BaladCellTower(
    val radioType: String,
    val mobileCountryCode: Int,
    val mobileNetworkCode: Int,
    val locationAreaCode: Int? = null,
    @Transient val trackingAreaCode: Int? = null,
    val cellId: Long? = null,
    @Transient val newRadioCellId: Long? = null,
    /**
     * Mozilla Geoloc field namespace for NR PCI.
     */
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
