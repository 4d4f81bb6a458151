/*
 * Pairs optional cell-tower and Wi-Fi snapshots, each with its own age; both default to null.
 */
package app.storage2

import ir.obredex.location.network.model.NetworkCellTower
import ir.obredex.location.network.model.NetworkWifiAccessPoint

data class RadioSignalEvidenceSnapshot(
    val cellTowers: RadioSignalSourceSnapshot<NetworkCellTower>? = null,
    val wifiAccessPoints: RadioSignalSourceSnapshot<NetworkWifiAccessPoint>? = null
)
