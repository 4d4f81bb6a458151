/*
 * Samples CPU usage as performance metrics, using the app config entry whose source name matches
 * the CPU usage source, found once at construction. Without that entry the collector is disabled
 * and reports an interval of -1.
 */
package app.performancemetrics

import app.ixretra.PerformanceMetricsBuilder
import app.receivers.ElapsedRealtimeSource
import app.reports.LocationProvider
import app.store.ConfigState
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity

class CpuMetricsCollector(
    private val factory: PerformanceMetricsBuilder,
    appConfigStore: ConfigState,
    systemClockProvider: ElapsedRealtimeSource
) : MetricsCollector(systemClockProvider) {
    private val config = appConfigStore.appConfig?.performanceMetricsConfig?.find {
        it.sourceName == PerformanceMetricEntity.Source.CPU_USAGE.value
    }

    override fun isEnabled(): Boolean {
        return config?.enabled == true
    }

    override fun reset() {}

    override fun getSamplingIntervalMs(): Long {
        return config?.samplingIntervalMs?.toLong() ?: -1L
    }

    override fun sample(sampleUUID: String): List<PerformanceMetricEntity> {
        return loadCpuMetrics(sampleUUID)
    }

    private fun loadCpuMetrics(sampleUUID: String): List<PerformanceMetricEntity> {
        // A null reading from getCpuUsage gives an empty list instead of metrics.
        return LocationProvider.getCpuUsage()?.let {
            factory.buildCpuMetrics(it, config!!.samplingIntervalMs, sampleUUID)
        } ?: emptyList()
    }
}
