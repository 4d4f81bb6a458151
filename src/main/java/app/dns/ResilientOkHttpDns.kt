/*
 * Resolves host names for OkHttp in three steps: a five-minute in-memory cache keyed by the
 * lowercased host, then the system resolver, then the fallback cache. The fallback cache is used
 * when the system lookup throws UnknownHostException or returns no addresses. Any non-empty answer
 * from either source is cached for the same period. The fallback updater is asked to refresh
 * before every lookup, cache hits included.
 */
package app.dns

import logging.Logger
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

class ResilientOkHttpDns(
    private val dnsFallbackCache: DnsFallbackCache,
    private val dnsFallbackUpdater: DnsFallbackUpdater,
    private val systemDnsLookup: SystemDnsLookup,
) : Dns {
    private val addressCache = ConcurrentHashMap<String, CachedAddresses>()

    override fun lookup(hostname: String): List<InetAddress> {
        dnsFallbackUpdater.refreshIfDue()
        // The locale is fixed, so case variants of a host share one entry; the system resolver
        // still receives the original spelling.
        val key = hostname.lowercase(Locale.US)
        val now = System.currentTimeMillis()
        val cached = addressCache[key]
        // An expired entry is skipped but stays in the map until a later answer overwrites it.
        if (cached != null && cached.expiresAtMs > now && cached.addresses.isNotEmpty()) {
            return cached.addresses
        }
        // Only UnknownHostException leads to the fallback; any other exception from the system
        // lookup propagates.
        try {
            val systemResult = systemDnsLookup.resolve(hostname)
            if (systemResult.isNotEmpty()) {
                addressCache[key] = CachedAddresses(systemResult, now + CACHE_TTL_MS)
                return systemResult
            }
        } catch (systemErr: UnknownHostException) {
            val fallback = dnsFallbackCache.resolveFallbackAddresses(key)
            if (fallback.isEmpty()) {
                throw systemErr
            }
            addressCache[key] = CachedAddresses(fallback, now + CACHE_TTL_MS)
            Logger.info("ResilientOkHttpDns fallback used for host=%s", key)
            return fallback
        }
        // The system resolver answered, but with no addresses.
        val fallback = dnsFallbackCache.resolveFallbackAddresses(key)
        if (fallback.isEmpty()) {
            throw UnknownHostException(hostname)
        }
        addressCache[key] = CachedAddresses(fallback, now + CACHE_TTL_MS)
        Logger.info("ResilientOkHttpDns fallback used after empty system result host=%s", key)
        return fallback
    }

    private data class CachedAddresses(
        val addresses: List<InetAddress>,
        val expiresAtMs: Long,
    )

    companion object {
        /**
         * 5 × 60 × 1000 = 300,000 ms.
         */
        private const val CACHE_TTL_MS = 5 * 60 * 1000L
    }
}
