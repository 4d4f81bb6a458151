/*
 * Stores DNS fallback records as a snapshot in app preferences and turns them into addresses for a
 * host. saveRecords writes the snapshot, getSnapshot reads it back, and resolveFallbackAddresses
 * merges its IPs with a built-in host table. getRemainingTtlMs reports how long the stored
 * snapshot stays fresh.
 */
package app.dns

import app.config.DnsFallback
import logging.Logger
import ir.obredex.data.source.device.preference.AppPreferences
import ir.obredex.data.source.device.preference.DnsFallbackSnapshot
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale

class DnsFallbackCache(
    private val appPreferenceHelper: AppPreferences
) {
    data class CachedSnapshot(
        val hostsToIps: Map<String, List<String>>,
        val ttlSeconds: Long,
        val fetchedAtMs: Long
    )

    fun getSnapshot(): CachedSnapshot? {
        return appPreferenceHelper.dnsFallbackSnapshot?.toSnapshot()
    }

    private fun DnsFallbackSnapshot.toSnapshot(): CachedSnapshot {
        return CachedSnapshot(
            hostsToIps = hostsToIps,
            ttlSeconds = ttlSeconds,
            fetchedAtMs = fetchedAtMs
        )
    }


    fun resolveFallbackAddresses(hostname: String): List<InetAddress> {
        val normalized = hostname.lowercase(Locale.US)
        val cachedIps = getSnapshot()?.hostsToIps?.get(normalized).orEmpty()
        val fallbackIps = fallbackHosts[normalized].orEmpty()
        // Cached IPs come before built-in ones, and distinct keeps the first copy of a duplicate.
        val merged = (cachedIps + fallbackIps).distinct()

        // Strings that InetAddress rejects are logged and skipped, so the result may be shorter
        // than merged or empty.
        return merged.mapNotNull { ip ->
            try {
                InetAddress.getByName(ip)
            } catch (e: UnknownHostException) {
                Logger.instance.warn(e, "Invalid fallback ip=%s host=%s", ip, normalized)
                null
            }
        }
    }

    fun getRemainingTtlMs(nowMs: Long): Long? {
        val snapshot = getSnapshot() ?: return null
        // Example: fetchedAtMs 1_000_000, ttlSeconds 600 and nowMs 1_500_000 give 100_000; the
        // value turns negative once the snapshot has expired.
        return snapshot.fetchedAtMs + snapshot.ttlSeconds * 1000L - nowMs
    }


    fun saveRecords(
        records: List<DnsFallback>,
        ttlSeconds: Int,
        fetchedAtMs: Long = System.currentTimeMillis(),
        allowEmpty: Boolean = false
    ) {
        val hostsToIps = records.groupHostsByName()
        // With allowEmpty false, a batch with no usable hosts leaves the stored snapshot
        // untouched.
        if (hostsToIps.isEmpty() && !allowEmpty) {
            return
        }
        appPreferenceHelper.setDnsFallbackSnapshot(
            DnsFallbackSnapshot(
                hostsToIps = hostsToIps,
                ttlSeconds = ttlSeconds.clampTtlSeconds(),
                fetchedAtMs = fetchedAtMs
            )
        )
    }

    companion object {
        /**
         * Built-in addresses that apply even when no snapshot is stored, keyed by lowercase host.
         */
        private val fallbackHosts: Map<String, List<String>> = mapOf(
            "gateway.example" to listOf("203.0.113.6", "203.0.113.7")
        )
    }
}
