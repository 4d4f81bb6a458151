/*
 * Bundles cell towers, WiFi access points and an optional context into one geolocation request,
 * and decides whether it carries enough signal to be worth sending.
 */
package ir.obredex.domain.entity.networklocation

import java.util.Locale

data class BaladGeolocateRequest(
    val cellTowers: List<BaladCellTower> = emptyList(),
    val wifiAccessPoints: List<BaladWifiAccessPoint> = emptyList(),
    val considerIp: Boolean = false,
    val balad: BaladNetworkLocationContext? = null,
) {
    private fun hasRequiredMozillaFields(tower: BaladCellTower): Boolean =
        tower.locationAreaCode != null && tower.cellId != null

    fun hasAnySignal(): Boolean {
        // A single tower with both a location area code and a cell id is enough on its own.
        if (cellTowers.any { hasRequiredMozillaFields(it) }) {
            return true
        }

        // Blank MACs are dropped and the rest lowercased before deduplication, so two case
        // variants of one MAC count only once.
        return wifiAccessPoints
            .mapNotNull { point ->
                point.macAddress
                    .takeIf { it.isNotBlank() }
                    ?.lowercase(Locale.US)
            }.toSet()
            .size >= MIN_WIFI_ACCESS_POINTS_FOR_LOCATION
    }

    private companion object {
        /**
         * Require at least two distinct WiFi MACs.
         */
        const val MIN_WIFI_ACCESS_POINTS_FOR_LOCATION = 2
    }
}
