package app.radio

import ir.obredex.domain.entity.networklocation.BaladCellTower
import ir.obredex.domain.entity.networklocation.BaladWifiAccessPoint

/**
 * The device's radio sources as the spoofing check reads them: blocking fresh scans, and the
 * cached evidence no older than maxCacheAgeMs.
 */
interface RadioSourceProvider {
    fun collectCellTowers(): List<BaladCellTower>

    fun collectWifiAccessPoints(): List<BaladWifiAccessPoint>

    fun loadSnapshot(maxCacheAgeMs: Long): RadioEvidenceSnapshot?
}
