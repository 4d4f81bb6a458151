/*
 * Turns CPU usage readings and Mapbox aggregated metrics into PerformanceMetricEntity records, and
 * bundles a batch of them into a PerformanceLogsEntity tagged with the device id and the current
 * session id. Both builders write the caller's occurrence index into durationMs and copy the
 * caller's measurement id. Each record is stamped with wall-clock time and
 * SystemClock.elapsedRealtime at the moment it is built. Nothing is cached, so every call reads
 * the session id and the clocks afresh.
 */
package app.ixretra

import android.os.SystemClock
import app.api.CommonHeaders
import app.receivers.SessionIds
import app.reports.CpuUsage
import com.mapbox.mapboxsdk.monitoring.AggregatedMetric
import com.mapbox.mapboxsdk.monitoring.MetricType
import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity

class PerformanceMetricsBuilder(
    private val baladHeaders: CommonHeaders,
    private val appSessionProvider: SessionIds
) {

    /**
     * Arguments in order: device id, a fixed string, the current session id, and the
     * metrics.
     */
    fun buildLog(metrics: List<PerformanceMetricEntity>): PerformanceLogsEntity {
        // The metrics are copied with toMutableList, so later changes to the caller's list do not
        // alter the built log.
        return PerformanceLogsEntity(
            baladHeaders.deviceId,
            "7210",
            appSessionProvider.sessionId,
            metrics.toMutableList()
        )
    }

    internal fun buildCpuMetrics(
        cpuUsage: CpuUsage,
        occuranceIndex: Int,
        measurementId: String
    ): List<PerformanceMetricEntity> {

        // Each CPU figure becomes a one-sample gauge, so min, max and mean all equal the value and
        // stddev is 0; for example, 8 cores gives min = max = mean = 8.0.
        fun createMetric(attributeName: String, value: Float): PerformanceMetricEntity {
            return PerformanceMetricEntity(
                source = PerformanceMetricEntity.Source.CPU_USAGE,
                state = "",
                component = PerformanceMetricEntity.Source.CPU_USAGE.value,
                metricType = PerformanceMetricEntity.MetricType.GAUGE,
                name = attributeName,
                durationMs = occuranceIndex,
                measurementId = measurementId,
                sampleCount = 1,
                min = value,
                max = value,
                mean = value,
                stddev = 0f,
                timestamp = System.currentTimeMillis(),
                bootElapsed = SystemClock.elapsedRealtime()
            )
        }

        // Six records in a fixed order, all sharing the same measurementId and occurrence index,
        // so they can be grouped as one measurement.
        return mutableListOf<PerformanceMetricEntity>().apply {
            add(createMetric("numCores", cpuUsage.numCores.toFloat()))
            add(createMetric("clockSpeedHz", cpuUsage.clockSpeedHz.toFloat()))
            add(createMetric("cpuTimeSec", cpuUsage.cpuTimeSec.toFloat()))
            add(createMetric("processTimeSec", cpuUsage.processTimeSec.toFloat()))
            add(createMetric("avgUsagePercent", cpuUsage.avgUsagePercent.toFloat()))
            add(createMetric("relAvgUsagePercent", cpuUsage.relAvgUsagePercent.toFloat()))
        }
    }

    /**
     * Maps each Mapbox metric type to the entity type of the same name; the when has no else
     * branch, so it must list every constant.
     */
    private fun MetricType.toEntityMetricType(): PerformanceMetricEntity.MetricType {
        return when (this) {
            MetricType.DURATION -> PerformanceMetricEntity.MetricType.DURATION

            MetricType.COUNTER -> PerformanceMetricEntity.MetricType.COUNTER

            MetricType.GAUGE -> PerformanceMetricEntity.MetricType.GAUGE
        }
    }

    fun buildAggregatedMetric(
        sourceName: String,
        measurementId: String,
        occurrenceIndex: Int,
        aggregatedMetric: AggregatedMetric
    ): PerformanceMetricEntity {
        // The source comes from Source.fromString on the given name, the map style id is stored in
        // state, and the Int count is widened to Long.
        return PerformanceMetricEntity(
            source = PerformanceMetricEntity.Source.fromString(sourceName),
            metricType = aggregatedMetric.metricType.toEntityMetricType(),
            state = aggregatedMetric.styleId,
            component = aggregatedMetric.component,
            name = aggregatedMetric.name,
            durationMs = occurrenceIndex,
            measurementId = measurementId,
            sampleCount = aggregatedMetric.count.toLong(),
            min = aggregatedMetric.min,
            max = aggregatedMetric.max,
            mean = aggregatedMetric.mean,
            stddev = aggregatedMetric.stddev,
            timestamp = System.currentTimeMillis(),
            bootElapsed = SystemClock.elapsedRealtime()
        )
    }
}
