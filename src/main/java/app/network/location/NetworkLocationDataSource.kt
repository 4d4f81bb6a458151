package app.network.location

import app.data.mapper.NetworkModelMapper
import app.storage2.CellWifiScanner
import app.radio.RadioEvidenceSnapshot
import app.radio.RadioEvidenceSourceSnapshot
import app.radio.RadioSourceProvider
import ir.obredex.domain.entity.networklocation.BaladCellTower
import ir.obredex.domain.entity.networklocation.BaladWifiAccessPoint

/**
 * Maps the scanner's cell and Wi-Fi results to domain entities.
 */
class NetworkLocationDataSource(private val collector: CellWifiScanner) : RadioSourceProvider {

  override fun getCellTowers(): List<BaladCellTower> {
    return collector.scanCellTowers().map {
      NetworkModelMapper.toCellTower(it)
    }
  }

  /**
   * Returns null when the scanner has no cached snapshot for this time. Cell towers and Wi-Fi may
   * each be null on their own, and each keeps its own capture time.
   */
  override fun getLocationSnapshot(lastLocationEpochMs: Long): RadioEvidenceSnapshot? =
    collector.getCachedSnapshot(lastLocationEpochMs)?.let { snapshot ->
      RadioEvidenceSnapshot(
        cellTowers = snapshot.cellTowers?.let {
          RadioEvidenceSourceSnapshot(
            data = it.values.map { cellTower -> NetworkModelMapper.toCellTower(cellTower) },
            capturedAtMs = it.capturedAtMs,
          )
        },
        wifiAccessPoints = snapshot.wifiAccessPoints?.let {
          RadioEvidenceSourceSnapshot(
            data = it.values.map { wifiAccessPoint ->
              NetworkModelMapper.toWifiAccessPoint(wifiAccessPoint)
            },
            capturedAtMs = it.capturedAtMs,
          )
        },
      )
    }

  override fun getWifiAccessPoints(): List<BaladWifiAccessPoint> {
    return collector.scanWifiAccessPoints().map {
      NetworkModelMapper.toWifiAccessPoint(it)
    }
  }
}
