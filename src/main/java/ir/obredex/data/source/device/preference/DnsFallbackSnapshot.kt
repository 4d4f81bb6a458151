/*
 * Gson-serialized by AppPreferences: host-to-address lists plus ttlSeconds and fetchedAtMs.
 */
package ir.obredex.data.source.device.preference

data class DnsFallbackSnapshot(
    val hostsToIps: Map<String, List<String>>,
    val ttlSeconds: Long,
    val fetchedAtMs: Long,
)
