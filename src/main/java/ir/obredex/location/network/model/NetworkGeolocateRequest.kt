/*
 * The body of a geolocate request. hasAnySignal tells whether it carries enough Wi-Fi or cell data
 * to be worth sending.
 */
package ir.obredex.location.network.model

import java.util.Locale

data class NetworkGeolocateRequest(
    val cellTowers: List<NetworkCellTower> = emptyList(),
    val wifiAccessPoints: List<NetworkWifiAccessPoint> = emptyList(),
    val considerIp: Boolean = false,
    val balad: NetworkLocationContext? = null,
) {
    /**
     * Blank MAC addresses are dropped, and the rest are lowercased before deduplication. For
     * example, "AA:BB" and "aa:bb" count as one access point, which is below the minimum of two. A
     * cell tower counts only if both locationAreaCode and cellId are set.
     */
    fun hasAnySignal(): Boolean {
        val uniqueBssidCount = wifiAccessPoints
            .mapNotNull { it.macAddress.takeIf(String::isNotBlank)?.lowercase(Locale.US) }
            .toSet()
            .size
        return uniqueBssidCount >= MIN_WIFI_ACCESS_POINTS_FOR_LOCATION ||
            cellTowers.any { it.hasRequiredMozillaFields() }
    }

    private fun NetworkCellTower.hasRequiredMozillaFields(): Boolean =
        locationAreaCode != null && cellId != null

    private companion object {
        const val MIN_WIFI_ACCESS_POINTS_FOR_LOCATION = 2
    }
}
