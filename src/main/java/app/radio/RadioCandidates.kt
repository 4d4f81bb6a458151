package app.radio

import ir.obredex.domain.entity.networklocation.BaladCellTower
import ir.obredex.domain.entity.networklocation.BaladWifiAccessPoint

/**
 * The cell towers and wifi access points one radio collection found.
 */
data class RadioCandidates(
    val cellTowers: List<BaladCellTower> = emptyList(),
    val wifiAccessPoints: List<BaladWifiAccessPoint> = emptyList(),
)
