/*
 * Bundles a mutable metric list with its device id, app version and session.
 */
package ir.obredex.domain.entity.performancemetrics

data class PerformanceLogsEntity(
    val deviceId: String,
    val appVersion: String,
    val appSession: String,
    val metrics: MutableList<PerformanceMetricEntity>
)
