/*
 * Turns CPU usage readings and Mapbox aggregated metrics into PerformanceMetricEntity records, and
 * wraps a list of them with the device id and current session id into a PerformanceLogsEntity. CPU
 * readings become one single-sample gauge per field through createMetric, while aggregated metrics
 * keep their own statistics and type. Every record is stamped with both wall-clock and
 * elapsed-realtime milliseconds when it is built.
 */
package app.performance.metrics

import android.os.SystemClock
import app.api.RequestHeaders
import app.diagnostics.CpuUsage
import app.receivers.SessionIds
import com.mapbox.mapboxsdk.monitoring.AggregatedMetric
import com.mapbox.mapboxsdk.monitoring.MetricType
import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity

class PerformanceLogsBuilder(
  private val baladHeaders: RequestHeaders,
  private val appSessionProvider: SessionIds,
) {

  fun buildCpuMetrics(
    cpuUsage: CpuUsage,
    metricPeriod: Int,
    measurementId: String,
  ): List<PerformanceMetricEntity> {
    // Six records share measurementId and period, one per CpuUsage field; each gets its own
    // timestamps, so they may differ by a few milliseconds.
    return listOf(
      createMetric("numCores", cpuUsage.numCores.toFloat(), metricPeriod, measurementId),
      createMetric(
        "clockSpeedHz",
        cpuUsage.clockSpeedHz.toFloat(),
        metricPeriod,
        measurementId
      ),
      createMetric(
        "cpuTimeSec",
        cpuUsage.cpuTimeSec.toFloat(),
        metricPeriod,
        measurementId
      ),
      createMetric(
        "processTimeSec",
        cpuUsage.processTimeSec.toFloat(),
        metricPeriod,
        measurementId
      ),
      createMetric(
        "avgUsagePercent",
        cpuUsage.avgUsagePercent.toFloat(),
        metricPeriod,
        measurementId
      ),
      createMetric(
        "relAvgUsagePercent",
        cpuUsage.relAvgUsagePercent.toFloat(),
        metricPeriod,
        measurementId
      ),
    )
  }

  fun buildLogsEntity(metrics: List<PerformanceMetricEntity>): PerformanceLogsEntity {
    // The session id is read at call time, so a batch is labelled with the session current when it
    // is built, not when its metrics were measured.
    return PerformanceLogsEntity(
      baladHeaders.deviceId,
      "7230",
      appSessionProvider.sessionId,
      metrics,
    )
  }

  /**
   * A lone reading is stored as count 1 with min, max and avg all equal to the value and zero
   * deviation; for example, a value of 4.0 yields min=max=avg=4.0 and std=0.
   */
  private fun createMetric(
    metricName: String,
    metricValue: Float,
    metricPeriod: Int,
    measurementId: String,
  ): PerformanceMetricEntity = PerformanceMetricEntity(
    source = PerformanceMetricEntity.Source.CPU_USAGE,
    measurementId = measurementId,
    measuredAtEpochMs = System.currentTimeMillis(),
    measuredAtMonotonicMs = SystemClock.elapsedRealtime(),
    type = PerformanceMetricEntity.MetricType.GAUGE,
    styleId = "",
    component = PerformanceMetricEntity.Source.CPU_USAGE.value,
    name = metricName,
    period = metricPeriod,
    count = 1,
    min = metricValue,
    max = metricValue,
    avg = metricValue,
    std = 0f,
  )

  fun buildAggregatedMetric(
    sourceName: String,
    measurementId: String,
    metricPeriod: Int,
    aggregatedMetric: AggregatedMetric,
  ): PerformanceMetricEntity {
    // Copies the Mapbox mean and stddev into avg and std, and resolves the source from its name
    // through Source.fromString.
    return PerformanceMetricEntity(
      source = PerformanceMetricEntity.Source.fromString(sourceName),
      measurementId = measurementId,
      measuredAtEpochMs = System.currentTimeMillis(),
      measuredAtMonotonicMs = SystemClock.elapsedRealtime(),
      type = aggregatedMetric.metricType.toMetricTypeEntity(),
      styleId = aggregatedMetric.styleId,
      component = aggregatedMetric.component,
      name = aggregatedMetric.name,
      period = metricPeriod,
      count = aggregatedMetric.count,
      min = aggregatedMetric.min,
      max = aggregatedMetric.max,
      avg = aggregatedMetric.mean,
      std = aggregatedMetric.stddev,
    )
  }

  private fun MetricType.toMetricTypeEntity(): PerformanceMetricEntity.MetricType {
    // A when expression must be exhaustive, so a new Mapbox MetricType constant would stop this
    // from compiling until it is mapped.
    return when (this) {
      MetricType.DURATION -> PerformanceMetricEntity.MetricType.DURATION
      MetricType.COUNTER -> PerformanceMetricEntity.MetricType.COUNTER
      MetricType.GAUGE -> PerformanceMetricEntity.MetricType.GAUGE
    }
  }
}
