/*
 * Adapts the scanner's cell and Wi-Fi results into the domain models used by RadioSourceProvider,
 * converting each item through NetworkModelMapper. Live scans are mapped item by item. The cached
 * snapshot is converted the same way, and each of its two sources keeps its own age and may be
 * null on its own.
 */
package app.network.location

import app.data.mapper.NetworkModelMapper
import app.storage2.CellWifiScanner
import app.radio.RadioEvidenceSnapshot
import app.radio.RadioEvidenceSourceSnapshot
import app.radio.RadioSourceProvider
import ir.obredex.domain.entity.networklocation.BaladCellTower
import ir.obredex.domain.entity.networklocation.BaladWifiAccessPoint

class NetworkLocationDataSource(private val collector: CellWifiScanner) : RadioSourceProvider {

  override fun collectCellTowers(): List<BaladCellTower> {
    return collector.scanCellTowers().map {
      with(NetworkModelMapper) { it.toCellTower() }
    }
  }

  /**
   * Returns null when getCachedSnapshot returns null for this age limit. Otherwise each source is
   * rebuilt with mapped values and the same ageMillis, and a null source stays null.
   */
  override fun loadSnapshot(maxCacheAgeMs: Long): RadioEvidenceSnapshot? =
    collector.getCachedSnapshot(maxCacheAgeMs)?.let { snapshot ->
      RadioEvidenceSnapshot(
        cellTowers = snapshot.cellTowers?.let {
          RadioEvidenceSourceSnapshot(
            values = it.values.map { cellTower -> with(NetworkModelMapper) { cellTower.toCellTower() } },
            ageMillis = it.ageMillis,
          )
        },
        wifiAccessPoints = snapshot.wifiAccessPoints?.let {
          RadioEvidenceSourceSnapshot(
            values = it.values.map { wifiAccessPoint ->
              with(NetworkModelMapper) { wifiAccessPoint.toWifiAccessPoint() }
            },
            ageMillis = it.ageMillis,
          )
        },
      )
    }

  override fun collectWifiAccessPoints(): List<BaladWifiAccessPoint> {
    return collector.scanWifiAccessPoints().map {
      with(NetworkModelMapper) { it.toWifiAccessPoint() }
    }
  }
}
