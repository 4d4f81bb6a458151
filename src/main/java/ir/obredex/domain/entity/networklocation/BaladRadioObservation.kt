/*
 * Bundles one radio scan: a timestamp, the position it was taken at, and the cell towers and Wi-Fi
 * access points seen there. The tower and access point lists default to empty.
 */
package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

data class BaladRadioObservation(
    val deviceIdHash: String? = null,
    val sessionIdHash: String? = null,
    @SerializedName("timestamp")
    val timestampMillis: Long,
    @SerializedName("position")
    val trustedLocation: BaladLocationEvidence,
    val cellTowers: List<BaladCellTower> = emptyList(),
    val wifiAccessPoints: List<BaladWifiAccessPoint> = emptyList(),
    val balad: BaladNetworkLocationContext? = null,
)
