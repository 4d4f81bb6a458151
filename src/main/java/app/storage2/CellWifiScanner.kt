/*
 * Collects nearby cell tower and Wi-Fi access point readings from the Android telephony and Wi-Fi
 * services, converts them into network model records, and keeps short-lived caches so callers can
 * reuse a recent reading instead of scanning again. Each single-source scan stores its own
 * timestamped list, while scanRequest runs both scans, builds a combined geolocation request and
 * stores it as a separate snapshot. Readers of either cache get copies whose per-record ages are
 * increased by the time since collection, and anything older than the caller's limit is treated as
 * absent. All cache reads and writes happen under one lock.
 */
package app.storage2

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import ir.obredex.location.network.model.NetworkCellTower
import ir.obredex.location.network.model.NetworkGeolocateRequest
import ir.obredex.location.network.model.NetworkLocationContext
import ir.obredex.location.network.model.NetworkWifiAccessPoint
import java.util.Locale

/**
 * The system services are looked up once at construction; either may be null, and then the
 * matching scan yields an empty list.
 */
class CellWifiScanner(
    context: Context
) {
    /**
     * The application context is kept so a long-lived scanner does not hold onto the Activity or
     * Service that was passed in.
     */
    private val appContext = context.applicationContext
    private val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    private val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    /**
     * Guards all three cache fields; the two per-source caches are read and written only inside
     * it.
     */
    private val lock = Any()

    /**
     * Combined request from the last scanRequest call, stamped in elapsed-realtime milliseconds
     * when its Wi-Fi scan finished.
     */
    @Volatile
    private var cachedSnapshot: RadioSnapshot? = null

    /**
     * Latest per-source lists from any scan, each with its own collection time, so one source can
     * be served even when no combined request exists or the other source is stale.
     */
    private var cachedCellTowers: SourceSnapshot<NetworkCellTower>? = null

    private var cachedAccessPoints: SourceSnapshot<NetworkWifiAccessPoint>? = null

    @SuppressLint("MissingPermission")
    fun scanCellTowers(): List<NetworkCellTower> {
        // allCellInfo may be null, and a missing location permission surfaces as
        // SecurityException; both give an empty list, which is still cached below and replaces
        // older tower data.
        val towers = try {
            telephonyManager
                ?.allCellInfo
                .orEmpty()
                .mapNotNull { info -> info.toCellTower() }
        } catch (_: SecurityException) {
            emptyList()
        }

        cacheCellTowers(towers, SystemClock.elapsedRealtime())
        return towers
    }

    @SuppressLint("MissingPermission")
    fun scanWifiAccessPoints(): List<NetworkWifiAccessPoint> {
        // Reads the system's latest scan results without starting a new scan; unusable or
        // opted-out entries are dropped by toWifiAccessPoint.
        val points = try {
            wifiManager
                ?.scanResults
                .orEmpty()
                .mapNotNull { result -> result.toWifiAccessPoint() }
        } catch (_: SecurityException) {
            emptyList()
        }

        cacheAccessPoints(points, SystemClock.elapsedRealtime())
        return points
    }

    @SuppressLint("MissingPermission")
    fun scanRequest(balad: NetworkLocationContext? = null): NetworkGeolocateRequest {
        val cellTowers = scanCellTowers()
        val scanStartedAt = SystemClock.elapsedRealtime()
        val wifiAccessPoints = scanWifiAccessPoints()
        val scanFinishedAt = SystemClock.elapsedRealtime()
        // Cell towers were read before the Wi-Fi scan, so they age by the time the Wi-Fi scan took.
        val elapsedSinceCollection = scanFinishedAt - scanStartedAt
        // For example, a tower reported 200 ms old, with the Wi-Fi step taking 50 ms, goes into
        // the request as 250 ms; towers with no known age stay null.
        val ageAdjustedCellTowers = cellTowers.map { tower ->
            tower.copy(ageMillis = tower.ageMillis?.saturatedAdd(elapsedSinceCollection))
        }
        val request = NetworkGeolocateRequest(
            cellTowers = ageAdjustedCellTowers,
            wifiAccessPoints = wifiAccessPoints,
            false,
            balad = balad,
        )
        // Stamped with the finish time, so the combined snapshot's age is measured from the end of
        // the Wi-Fi scan.
        cacheCurrentScan(request, scanFinishedAt)
        return request
    }

    @SuppressLint("MissingPermission")
    fun getOrScanRequest(
        balad: NetworkLocationContext? = null,
        maxAgeMillis: Long = 5_000L,
    ): NetworkGeolocateRequest {
        // A cached request within maxAgeMillis wins over a fresh scan; a non-null balad that
        // differs replaces the cached one, while a null balad keeps whatever the cache holds.
        getCachedRequest(maxAgeMillis = maxAgeMillis)?.let { cached ->
            return if (balad != null && cached.balad != balad) {
                cached.copy(balad = balad)
            } else {
                cached
            }
        }

        return scanRequest(balad = balad)
    }

    @SuppressLint("MissingPermission")
    fun getCachedRequest(maxAgeMillis: Long): NetworkGeolocateRequest? {
        return getCachedRadioSnapshot(maxAgeMillis)?.request
    }

    @SuppressLint("MissingPermission")
    fun getCachedRadioSnapshot(maxAgeMillis: Long): RadioSignalSnapshot? {
        synchronized(lock) {
            val snapshot = cachedSnapshot ?: return null
            // Ages come from the monotonic elapsed-realtime clock, and a negative age or one past
            // the limit makes the cache count as empty. With collection at 10_000, now 13_000 and
            // maxAgeMillis 5_000, the age is 3_000, and a tower stored at 200 ms is returned at
            // 3_200 ms.
            val ageMillis = SystemClock.elapsedRealtime() - snapshot.collectedAtElapsedMillis
            if (ageMillis < 0L || ageMillis > maxAgeMillis) {
                return null
            }
            return RadioSignalSnapshot(
                request = ageRequest(snapshot.request, ageMillis),
                ageMillis = ageMillis,
            )
        }
    }

    /**
     * Unlike getCachedRadioSnapshot, this ages the cell and Wi-Fi caches separately against one
     * shared now, so one source can be returned while the other is stale or missing as a null
     * field; the result is null only when both are.
     */
    fun getCachedSnapshot(
        maxAgeMillis: Long,
    ): RadioSignalEvidenceSnapshot? {
        synchronized(lock) {
            val elapsedNow = SystemClock.elapsedRealtime()
            val cellTowers = cachedCellTowers?.ageCellTowerSnapshot(elapsedNow, maxAgeMillis)
            val accessPoints = cachedAccessPoints?.ageAccessPointSnapshot(elapsedNow, maxAgeMillis)

            if (cellTowers == null && accessPoints == null) {
                return null
            }

            return RadioSignalEvidenceSnapshot(
                cellTowers = cellTowers,
                wifiAccessPoints = accessPoints,
            )
        }
    }

    /**
     * Only GSM, WCDMA, LTE and, from Android Q, NR readings are converted; every other radio type
     * yields null and is dropped by mapNotNull.
     */
    private fun CellInfo.toCellTower(): NetworkCellTower? {
        return when (this) {
            is CellInfoGsm -> gsm()
            is CellInfoWcdma -> wcdma()
            is CellInfoLte -> lte()
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is CellInfoNr) {
                nr()
            } else {
                null
            }
        }
    }

    /**
     * A tower without a usable MCC and MNC is discarded; the other identity fields become null
     * when the platform reports CellInfo.UNAVAILABLE. ARFCN is read only from Android N, where the
     * getter exists.
     */
    private fun CellInfoGsm.gsm(): NetworkCellTower? {
        val identity = cellIdentity
        val mcc = identity.gsmMcc() ?: return null
        val mnc = identity.gsmMnc() ?: return null
        return NetworkCellTower(
            radioType = "gsm",
            mobileCountryCode = mcc,
            mobileNetworkCode = mnc,
            locationAreaCode = identity.lac.takeIf { it != CellInfo.UNAVAILABLE },
            cellId = identity.cid.takeIf { it != CellInfo.UNAVAILABLE }?.toLong(),
            arfcn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) identity.arfcn else null,
            signalStrength = cellSignalStrength.dbm,
            ageMillis = cellInfoAgeMillis(this),
        )
    }

    /**
     * Same rules as the GSM case, plus the physical cell id and timing advance, each nulled when
     * unavailable.
     */
    private fun CellInfoLte.lte(): NetworkCellTower? {
        val identity = cellIdentity
        val mcc = identity.lteMcc() ?: return null
        val mnc = identity.lteMnc() ?: return null
        return NetworkCellTower(
            radioType = "lte",
            mobileCountryCode = mcc,
            mobileNetworkCode = mnc,
            locationAreaCode = identity.tac.takeIf { it != CellInfo.UNAVAILABLE },
            cellId = identity.ci.takeIf { it != CellInfo.UNAVAILABLE }?.toLong(),
            physicalCellId = identity.pci.takeIf { it != CellInfo.UNAVAILABLE },
            arfcn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) identity.earfcn else null,
            signalStrength = cellSignalStrength.dbm,
            timingAdvance = cellSignalStrength.timingAdvance.takeIf { it != CellInfo.UNAVAILABLE },
            ageMillis = cellInfoAgeMillis(this),
        )
    }

    /**
     * Uses the primary scrambling code as the physical cell id.
     */
    private fun CellInfoWcdma.wcdma(): NetworkCellTower? {
        val identity = cellIdentity
        val mcc = identity.wcdmaMcc() ?: return null
        val mnc = identity.wcdmaMnc() ?: return null
        return NetworkCellTower(
            radioType = "wcdma",
            mobileCountryCode = mcc,
            mobileNetworkCode = mnc,
            locationAreaCode = identity.lac.takeIf { it != CellInfo.UNAVAILABLE },
            cellId = identity.cid.takeIf { it != CellInfo.UNAVAILABLE }?.toLong(),
            physicalCellId = identity.psc.takeIf { it != CellInfo.UNAVAILABLE },
            arfcn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) identity.uarfcn else null,
            signalStrength = cellSignalStrength.dbm,
            ageMillis = cellInfoAgeMillis(this),
        )
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun CellInfoNr.nr(): NetworkCellTower? {
        // NR cell ids are 64-bit, so the unavailable marker checked here is Long.MAX_VALUE rather
        // than the Int sentinel used for the other fields; MCC and MNC come only from the string
        // getters.
        val identity = cellIdentity as? CellIdentityNr ?: return null
        val mcc = identity.mccString?.toIntOrNull() ?: return null
        val mnc = identity.mncString?.toIntOrNull() ?: return null
        return NetworkCellTower(
            radioType = "nr",
            mobileCountryCode = mcc,
            mobileNetworkCode = mnc,
            locationAreaCode = identity.tac.takeIf { it != CellInfo.UNAVAILABLE },
            cellId = identity.nci.takeIf { it != Long.MAX_VALUE },
            physicalCellId = identity.pci.takeIf { it != CellInfo.UNAVAILABLE },
            arfcn = identity.nrarfcn.takeIf { it != CellInfo.UNAVAILABLE },
            signalStrength = cellSignalStrength.dbm,
            ageMillis = cellInfoAgeMillis(this),
        )
    }

    /**
     * From Android P the string getters are used; a null or non-numeric string gives null, and
     * parsing drops leading zeros, so an MNC of "01" is stored as 1. Earlier versions use the int
     * getter, where CellInfo.UNAVAILABLE means unknown. The LTE and WCDMA helpers below follow the
     * same pattern.
     */
    private fun CellIdentityGsm.gsmMcc(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mccString?.toIntOrNull()
        } else {
            mcc.takeIf { it != CellInfo.UNAVAILABLE }
        }

    private fun CellIdentityGsm.gsmMnc(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mncString?.toIntOrNull()
        } else {
            mnc.takeIf { it != CellInfo.UNAVAILABLE }
        }

    private fun CellIdentityLte.lteMcc(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mccString?.toIntOrNull()
        } else {
            mcc.takeIf { it != CellInfo.UNAVAILABLE }
        }

    private fun CellIdentityLte.lteMnc(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mncString?.toIntOrNull()
        } else {
            mnc.takeIf { it != CellInfo.UNAVAILABLE }
        }

    private fun CellIdentityWcdma.wcdmaMcc(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mccString?.toIntOrNull()
        } else {
            mcc.takeIf { it != CellInfo.UNAVAILABLE }
        }

    private fun CellIdentityWcdma.wcdmaMnc(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mncString?.toIntOrNull()
        } else {
            mnc.takeIf { it != CellInfo.UNAVAILABLE }
        }

    private fun ScanResult.toWifiAccessPoint(): NetworkWifiAccessPoint? {
        // Entries with no BSSID or a blank SSID, such as hidden networks reported with an empty
        // name, are skipped; the BSSID is lowercased so one access point yields one key regardless
        // of reported casing.
        val normalizedBssid = BSSID?.lowercase()?.takeIf { it.isNotBlank() } ?: return null
        val safeSsid = SSID?.takeIf { it.isNotBlank() } ?: return null
        // Locale.US keeps the opt-out check independent of the device language, for example
        // Turkish casing of the letter I.
        val lowerSsid = safeSsid.lowercase(Locale.US)
        // Access points whose SSID opts out of location mapping are skipped.
        if (lowerSsid.contains("_nomap") || lowerSsid.endsWith("_optout")) {
            return null
        }
        // level is the received signal strength in dBm and frequency the channel's center
        // frequency in MHz.
        return NetworkWifiAccessPoint(
            macAddress = normalizedBssid,
            ssid = safeSsid,
            signalStrength = level,
            frequency = frequency,
            ageMillis = scanResultAgeMillis(this),
        )
    }

    @SuppressLint("MissingPermission")
    private fun cellInfoAgeMillis(cellInfo: CellInfo): Long? {
        return ageFromNanos(
            timestampNanos = cellInfo.timeStamp,
            nowNanos = SystemClock.elapsedRealtimeNanos(),
        )
    }

    // ScanResult.timestamp is in microseconds since boot.
    private fun scanResultAgeMillis(scanResult: ScanResult): Long {
        // Converts now to microseconds to match the timestamp, then the difference to
        // milliseconds; now 9_000_000 µs and timestamp 8_400_000 µs give 600 ms. A timestamp later
        // than now is clamped to 0 rather than going negative.
        val nowMicros = SystemClock.elapsedRealtimeNanos() / 1_000L
        return ((nowMicros - scanResult.timestamp) / 1_000L).coerceAtLeast(0L)
    }

    private fun cacheCurrentScan(
        request: NetworkGeolocateRequest,
        collectedAtElapsedMillis: Long,
    ) {
        synchronized(lock) {
            cachedSnapshot = RadioSnapshot(
                request = request,
                collectedAtElapsedMillis = collectedAtElapsedMillis,
            )
        }
    }

    private fun cacheCellTowers(
        towers: List<NetworkCellTower>,
        collectedAtElapsedMillis: Long,
    ) {
        synchronized(lock) {
            // Keeps the newest list: a write whose collection time is earlier than the stored one
            // is ignored, so a slower concurrent scan cannot replace fresher data; an empty cache
            // compares as Long.MIN_VALUE so the first write is stored.
            if (collectedAtElapsedMillis >= (cachedCellTowers?.collectedAtElapsedMillis ?: Long.MIN_VALUE)) {
                cachedCellTowers = SourceSnapshot(
                    values = towers,
                    collectedAtElapsedMillis = collectedAtElapsedMillis,
                )
            }
        }
    }

    private fun cacheAccessPoints(
        points: List<NetworkWifiAccessPoint>,
        collectedAtElapsedMillis: Long,
    ) {
        synchronized(lock) {
            // Same newest-wins rule as cacheCellTowers.
            if (collectedAtElapsedMillis >= (cachedAccessPoints?.collectedAtElapsedMillis ?: Long.MIN_VALUE)) {
                cachedAccessPoints = SourceSnapshot(
                    values = points,
                    collectedAtElapsedMillis = collectedAtElapsedMillis,
                )
            }
        }
    }

    private fun SourceSnapshot<NetworkCellTower>.ageCellTowerSnapshot(
        nowElapsedMillis: Long,
        maxAgeMillis: Long,
    ): RadioSignalSourceSnapshot<NetworkCellTower>? {
        // Same age check as getCachedRadioSnapshot; each record's own age is raised by the time
        // the list has sat in the cache.
        val ageMillis = nowElapsedMillis - collectedAtElapsedMillis
        if (ageMillis < 0L || ageMillis > maxAgeMillis) return null
        return RadioSignalSourceSnapshot(
            values = values.map { value -> value.copy(ageMillis = value.ageMillis?.saturatedAdd(ageMillis)) },
            ageMillis = ageMillis,
        )
    }

    /**
     * Wi-Fi counterpart of ageCellTowerSnapshot, with identical age limits.
     */
    private fun SourceSnapshot<NetworkWifiAccessPoint>.ageAccessPointSnapshot(
        nowElapsedMillis: Long,
        maxAgeMillis: Long,
    ): RadioSignalSourceSnapshot<NetworkWifiAccessPoint>? {
        val ageMillis = nowElapsedMillis - collectedAtElapsedMillis
        if (ageMillis < 0L || ageMillis > maxAgeMillis) return null
        return RadioSignalSourceSnapshot(
            values = values.map { value -> value.copy(ageMillis = value.ageMillis?.saturatedAdd(ageMillis)) },
            ageMillis = ageMillis,
        )
    }

    /**
     * Returns a copy with both lists shifted by ageMillis; balad and the other request fields pass
     * through unchanged.
     */
    private fun ageRequest(
        request: NetworkGeolocateRequest,
        ageMillis: Long,
    ): NetworkGeolocateRequest {
        return request.copy(
            cellTowers = request.cellTowers.map { tower ->
                tower.copy(ageMillis = tower.ageMillis?.saturatedAdd(ageMillis))
            },
            wifiAccessPoints = request.wifiAccessPoints.map { point ->
                point.copy(ageMillis = point.ageMillis?.saturatedAdd(ageMillis))
            },
        )
    }

    private fun ageFromNanos(
        timestampNanos: Long,
        nowNanos: Long,
    ): Long? {
        // A zero or negative timestamp, or one after now, is taken as unknown and gives null.
        // Otherwise now 5_000_000_000 ns and timestamp 4_250_000_000 ns give 750 ms; integer
        // division drops any sub-millisecond remainder.
        if (timestampNanos <= 0L || timestampNanos > nowNanos) return null
        return (nowNanos - timestampNanos) / 1_000_000L
    }

    // Adds without overflowing past Long.MAX_VALUE.
    private fun Long.saturatedAdd(value: Long): Long {
        // Callers pass non-negative ages; Long.MAX_VALUE - 10 plus 20 returns Long.MAX_VALUE
        // instead of wrapping negative.
        return if (this > Long.MAX_VALUE - value) Long.MAX_VALUE else this + value
    }

    /**
     * Combined request plus the elapsed-realtime millisecond at which it was collected.
     */
    private data class RadioSnapshot(
        val request: NetworkGeolocateRequest,
        val collectedAtElapsedMillis: Long,
    )

    /**
     * One source's records plus the elapsed-realtime millisecond at which they were read.
     */
    private data class SourceSnapshot<T>(
        val values: List<T>,
        val collectedAtElapsedMillis: Long,
    )
}
