/*
 * Copies network location scan data from the location module's models into the domain's entity
 * types. This covers cell towers, Wi-Fi access points and the app's location context. Each copy is
 * field for field, with no conversion.
 */
package app.data.mapper

import ir.obredex.domain.entity.networklocation.BaladCellTower
import ir.obredex.domain.entity.networklocation.BaladNetworkLocationContext
import ir.obredex.domain.entity.networklocation.BaladWifiAccessPoint
import ir.obredex.location.network.model.NetworkCellTower
import ir.obredex.location.network.model.NetworkLocationContext
import ir.obredex.location.network.model.NetworkWifiAccessPoint

/**
 * The mappers are extension functions declared inside an object, so callers must bring them into
 * scope. They can do this by importing them from NetworkModelMapper or by calling them within
 * with(NetworkModelMapper).
 */
object NetworkModelMapper {

    fun NetworkCellTower.toCellTower(): BaladCellTower {
        return BaladCellTower(
            radioType = radioType,
            mobileCountryCode = mobileCountryCode,
            mobileNetworkCode = mobileNetworkCode,
            locationAreaCode = locationAreaCode,
            trackingAreaCode = trackingAreaCode,
            cellId = cellId,
            newRadioCellId = newRadioCellId,
            physicalCellId = physicalCellId,
            arfcn = arfcn,
            asu = asu,
            serving = serving,
            signalStrength = signalStrength,
            timingAdvance = timingAdvance,
            ageMillis = ageMillis
        )
    }

    fun NetworkWifiAccessPoint.toWifiAccessPoint(): BaladWifiAccessPoint {
        return BaladWifiAccessPoint(
            macAddress = macAddress,
            radioType = radioType,
            ssid = ssid,
            signalStrength = signalStrength,
            signalToNoiseRatio = signalToNoiseRatio,
            channel = channel,
            frequency = frequency,
            ageMillis = ageMillis
        )
    }

    /**
     * Only appMode and the GNSS spoofing flag are carried over.
     */
    fun NetworkLocationContext.toLocationContext(): BaladNetworkLocationContext {
        return BaladNetworkLocationContext(
            appMode = appMode,
            gnssSpoofingDetected = gnssSpoofingDetected
        )
    }
}
