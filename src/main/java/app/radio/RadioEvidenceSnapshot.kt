/*
 * Groups an optional cell-tower snapshot and an optional Wi-Fi access-point snapshot; each
 * defaults to null when omitted.
 */
package app.radio

import ir.obredex.domain.entity.networklocation.BaladCellTower
import ir.obredex.domain.entity.networklocation.BaladWifiAccessPoint

data class RadioEvidenceSnapshot(
    val cellTowers: RadioEvidenceSourceSnapshot<BaladCellTower>? = null,
    val wifiAccessPoints: RadioEvidenceSourceSnapshot<BaladWifiAccessPoint>? = null,
)
