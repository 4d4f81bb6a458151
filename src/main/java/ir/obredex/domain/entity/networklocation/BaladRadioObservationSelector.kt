/*
 * Trims scanned cell towers to the first 16 entries and Wi-Fi access points to the first 128,
 * after sorting each list by age and then by signal strength. sortedWith returns a new list, so
 * the caller's lists keep their order.
 */
package ir.obredex.domain.entity.networklocation

object BaladRadioObservationSelector {
    const val MAX_WIFI_ACCESS_POINTS = 128
    const val MAX_CELL_TOWERS = 16

    // Int.MAX_VALUE marks an unavailable signal strength.
    private fun Int?.availableSignalStrengthOrNull(): Int? {
        if (this == null || this == Int.MAX_VALUE) {
            return null
        }

        return this
    }

    fun selectCellTowers(cellTowers: List<BaladCellTower>): List<BaladCellTower> {
        // A missing age sorts last as Long.MAX_VALUE. Equal ages put the stronger signal first,
        // and a missing or Int.MAX_VALUE strength counts as Int.MIN_VALUE so it trails, e.g. -60
        // before -70 before unavailable.
        val ageComparator = compareBy<BaladCellTower> { it.ageMillis ?: Long.MAX_VALUE }
        return cellTowers
            .sortedWith(
                ageComparator
                    .thenByDescending { it.signalStrength.availableSignalStrengthOrNull() ?: Int.MIN_VALUE },
            ).take(MAX_CELL_TOWERS)
    }

    fun selectWifiAccessPoints(wifiAccessPoints: List<BaladWifiAccessPoint>): List<BaladWifiAccessPoint> {
        val ageComparator = compareBy<BaladWifiAccessPoint> { it.ageMillis ?: Long.MAX_VALUE }
        return wifiAccessPoints
            .sortedWith(
                ageComparator
                    .thenByDescending { it.signalStrength.availableSignalStrengthOrNull() ?: Int.MIN_VALUE },
            ).take(MAX_WIFI_ACCESS_POINTS)
    }
}
