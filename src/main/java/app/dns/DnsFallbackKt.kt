/*
 * Normalizes fallback records into a lowercase host-to-IPs map and bounds TTL values.
 */
package app.dns

import app.config.DnsFallback
import java.util.Locale

fun List<DnsFallback>.groupHostsByName(): Map<String, List<String>> {
  // Records with a blank host or no non-blank IP are dropped; a repeated host keeps its last
  // record.
  return mapNotNull { record ->
    val host = record.host.trim().lowercase(Locale.US)
    if (host.isEmpty()) {
      return@mapNotNull null
    }
    val ips = record.ipsList
      .map { it.trim() }
      .filter { it.isNotEmpty() }
    if (ips.isEmpty()) {
      return@mapNotNull null
    }
    host to ips
  }.toMap()
}

fun Int.clampTtlSeconds(): Long {
  // Non-positive input becomes 86_400, then is clamped to 60..604_800: 30 gives 60, and 1_000_000
  // gives 604_800.
  return (if (this > 0) this.toLong() else 86_400L).coerceIn(60L, 604_800L)
}
