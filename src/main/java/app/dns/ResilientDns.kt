/*
 * Implements OkHttp's Dns lookup with a per-host in-memory cache in front of the system lookup and
 * the fallback cache behind it. Each call first asks the fallback updater to refresh if due, then
 * serves an unexpired, non-empty cache entry. Otherwise it tries the system lookup, and on
 * UnknownHostException or an empty result it uses fallback addresses. Results from either source
 * are cached for five minutes under the lowercased host.
 */
package app.dns

import logging.Logger2
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

class ResilientDns(
  private val dnsFallbackCache: DnsFallbackCache,
  private val dnsFallbackUpdater: DnsFallbackUpdater,
  private val systemDnsLookup: SystemDnsLookup,
) : Dns {

  private data class CachedAddresses(
    val addresses: List<InetAddress>,
    val expiresAtMs: Long,
  )

  private val cache = ConcurrentHashMap<String, CachedAddresses>()

  @Throws(UnknownHostException::class)
  override fun lookup(hostname: String): List<InetAddress> {
    dnsFallbackUpdater.refreshIfDue()
    val normalizedHost = hostname.lowercase(Locale.US)
    val now = System.currentTimeMillis()
    val cachedAddresses = cache[normalizedHost]
    if (cachedAddresses != null && cachedAddresses.expiresAtMs > now && cachedAddresses.addresses.isNotEmpty()) {
      return cachedAddresses.addresses
    }

    try {
      val resolved = systemDnsLookup.resolve(hostname)
      if (resolved.isNotEmpty()) {
        cache[normalizedHost] = CachedAddresses(resolved, now + POSITIVE_CACHE_TTL_MS)
        return resolved
      }
    } catch (error: UnknownHostException) {
      val fallback = dnsFallbackCache.resolveFallbackAddresses(normalizedHost)
      // With no fallback addresses, the system's own exception is rethrown unchanged and nothing
      // is cached, so the next call retries.
      if (fallback.isEmpty()) throw error
      cache[normalizedHost] = CachedAddresses(fallback, now + POSITIVE_CACHE_TTL_MS)
      Logger2.Instance.info("ResilientOkHttpDns fallback used for host=%s", normalizedHost)
      return fallback
    }

    val fallback = dnsFallbackCache.resolveFallbackAddresses(normalizedHost)
    if (fallback.isNotEmpty()) {
      cache[normalizedHost] = CachedAddresses(fallback, now + POSITIVE_CACHE_TTL_MS)
      Logger2.Instance.info("ResilientOkHttpDns fallback used after empty system result host=%s", normalizedHost)
      return fallback
    }
    throw UnknownHostException(hostname)
  }

  companion object {
    /**
     * 5 × 60,000 ms = 300,000 ms, five minutes.
     */
    private const val POSITIVE_CACHE_TTL_MS = 5 * 60_000L
  }
}
