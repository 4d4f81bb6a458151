/*
 * Bundles the location fixes to check with optional network evidence, and every field except
 * locations defaults to null or an empty list.
 */
package ir.obredex.domain.entity.networklocation

data class BaladSpoofCheckRequest(
    val locations: List<BaladSpoofCheckLocation>,
    val networkLocation: BaladSpoofCheckNetworkLocation? = null,
    val cellTowers: List<BaladCellTower> = emptyList(),
    val wifiAccessPoints: List<BaladWifiAccessPoint> = emptyList(),
    val balad: BaladNetworkLocationContext? = null
)
