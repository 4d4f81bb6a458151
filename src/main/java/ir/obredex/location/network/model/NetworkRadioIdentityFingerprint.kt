/*
 * Turns a request's cells and Wi-Fi readings into one text key. Each part is built, sorted and
 * joined separately. Bucketed RSSI keeps small signal changes from altering the key.
 */
package ir.obredex.location.network.model

import java.util.Locale

internal const val MAX_WIFI_APS_FOR_FINGERPRINT = 32
internal const val MIN_WIFI_RSSI_FOR_FINGERPRINT_DBM = -85
private const val RSSI_BUCKET_WIDTH_DBM = 10
private const val RSSI_BUCKET_UNKNOWN = 999

/**
 * Builds a stable key from the request's cell towers and strongest Wi-Fi access points,
 * with signal strengths reduced to coarse buckets.
 */
internal fun NetworkGeolocateRequest.identityFingerprint(): String {
    // Missing area code or cell id leaves an empty slot. Sorting makes cell order in the request
    // irrelevant.
    val cellPart = cellTowers.map { cell ->
        listOf(
            cell.radioType,
            cell.mobileCountryCode.toString(),
            cell.mobileNetworkCode.toString(),
            cell.locationAreaCode?.toString().orEmpty(),
            cell.cellId?.toString().orEmpty(),
            cell.signalStrength.toRssiBucket().toString()
        ).joinToString("|")
    }.sorted()

    // Filters to at least -85 dBm, ranks by signal then MAC, and caps at 32. Blank MACs are
    // dropped after the cap.
    val wifiPart = wifiAccessPoints
        .asSequence()
        .filter { it.isStrongEnoughForFingerprint() }
        .sortedWith(
            compareByDescending<NetworkWifiAccessPoint> { it.signalStrength ?: Int.MIN_VALUE }
                .thenBy { it.macAddress.lowercase(Locale.US) }
        )
        .take(MAX_WIFI_APS_FOR_FINGERPRINT)
        .mapNotNull { ap ->
            val mac = ap.macAddress.takeIf(String::isNotBlank)?.lowercase(Locale.US) ?: return@mapNotNull null
            "$mac|${ap.signalStrength.toRssiBucket()}"
        }
        .sorted()
        .toList()

    return (cellPart + wifiPart).joinToString(";")
}

private fun NetworkWifiAccessPoint.isStrongEnoughForFingerprint(): Boolean {
    val rssi = signalStrength ?: return false
    // Int.MAX_VALUE counts as no reading.
    if (rssi == Int.MAX_VALUE) return false
    return rssi >= MIN_WIFI_RSSI_FOR_FINGERPRINT_DBM
}

internal fun Int?.toRssiBucket(): Int {
    if (this == null || this == Int.MAX_VALUE) return RSSI_BUCKET_UNKNOWN
    // Division truncates toward zero, so -67 and -60 both give -6, and -5 gives 0.
    return this / RSSI_BUCKET_WIDTH_DBM
}
