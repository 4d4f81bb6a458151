/*
 * Collects Mapbox SDK performance metrics from a MapboxMap, configured by the app config entry for
 * the Mapbox source. setMapboxMap must be called before isEnabled, sample or reset, because each
 * of them uses the lateinit map. isEnabled also turns the map's measurement on with the configured
 * excluded components, or turns it off, and reset turns it off. sample reads and resets the map's
 * accumulated report and turns each metric that passes the threshold into an entity.
 */
package app.performancemetrics

import app.ixretra.PerformanceMetricsBuilder
import app.receivers.ElapsedRealtimeSource
import app.store.ConfigState
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.monitoring.AggregatedMetric
import com.mapbox.mapboxsdk.monitoring.MetricType
import com.mapbox.mapboxsdk.monitoring.MetricsReport
import ir.obredex.domain.entity.config.PerformanceMetricsConfig
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity

class MapboxMetricsCollector(
    private val factory: PerformanceMetricsBuilder,
    appConfigStore: ConfigState,
    systemClockProvider: ElapsedRealtimeSource
) : MetricsCollector(systemClockProvider) {
    private val config: PerformanceMetricsConfig? = appConfigStore.appConfig?.performanceMetricsConfig?.find {
        it.sourceName == PerformanceMetricEntity.Source.MAPBOX_SDK.value
    }

    private lateinit var mapboxMap: MapboxMap

    fun setMapboxMap(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
    }

    override fun getSamplingIntervalMs(): Long {
        return config?.samplingIntervalMs?.toLong() ?: -1L
    }

    override fun sample(sampleUUID: String): List<PerformanceMetricEntity> {
        return convertMetrics(mapboxMap.getMeasuredMetricsAndReset(), config!!, sampleUUID)
    }

    private fun convertMetrics(
        report: MetricsReport,
        config: PerformanceMetricsConfig,
        sampleUUID: String
    ): List<PerformanceMetricEntity> {
        val metrics = report.metrics.filter { aggregatedMetric ->
            isAboveThreshold(aggregatedMetric, report.runningMs, config.threshold)
        }
        return metrics.map { metric ->
            factory.buildAggregatedMetric(
                config.sourceName, sampleUUID, report.runningMs, metric
            )
        }
    }

    private fun isAboveThreshold(
        metric: AggregatedMetric,
        durationMs: Int,
        threshold: Float
    ): Boolean {
        // Mean times count over the report's running time is the share of that time spent in this
        // metric. It is compared with the threshold as a percentage.
        val usage = metric.mean * metric.count / durationMs
        // Only DURATION metrics are filtered; every other metric type passes whatever its usage.
        return metric.metricType != MetricType.DURATION || (100 * usage) >= threshold
    }

    override fun isEnabled(): Boolean {
        return (config?.enabled == true).also {
            if (it) {
                mapboxMap.configureMetricsMeasurment(
                    true, config!!.excludedComponents ?: emptyList()
                )
            } else
                mapboxMap.configureMetricsMeasurment(false, emptyList())
        }
    }

    override fun reset() {
        mapboxMap.configureMetricsMeasurment(false, emptyList())

    }
}
