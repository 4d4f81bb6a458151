/*
 * Session start taken on both the wall clock and the uptime clock.
 */
package performance

data class MonitoringSession(
    val name: String,
    val startMillis: Long,
    val startUptimeMillis: Long
)
