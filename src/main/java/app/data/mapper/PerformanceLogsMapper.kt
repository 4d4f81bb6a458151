/*
 * Converts a batch of performance logs into the protobuf StoreLogsRequest. The device id, app
 * version and session go on the request, which is marked as Android. Each metric entity becomes
 * one PerfMetric through its builder.
 */
package app.data.mapper

import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import ixretra.MetricType
import ixretra.OsType
import ixretra.PerfMetric
import ixretra.StoreLogsRequest

class PerformanceLogsMapper {

    fun toLogsProto(logs: PerformanceLogsEntity): StoreLogsRequest {
        return StoreLogsRequest.newBuilder()
            .setOsType(OsType.ANDROID)
            .setDeviceId(logs.deviceId)
            .setAppVersion(logs.appVersion)
            .setAppSession(logs.appSession)
            .addAllMetrics(logs.metrics.map(::toMetricProto))
            .build()
    }

    /**
     * Copies each field one to one. The source contributes its value, and the metric type is
     * mapped to the proto enum.
     */
    private fun toMetricProto(entity: PerformanceMetricEntity): PerfMetric {
        return PerfMetric.newBuilder()
            .setTimestamp(entity.timestamp)
            .setBootElapsed(entity.bootElapsed)
            .setSource(entity.source.value)
            .setMetricType(entity.metricType.toProtoMetricType())
            .setState(entity.state)
            .setComponent(entity.component)
            .setName(entity.name)
            .setDurationMs(entity.durationMs)
            .setSampleCount(entity.sampleCount)
            .setMin(entity.min)
            .setMax(entity.max)
            .setMean(entity.mean)
            .setStddev(entity.stddev)
            .setMeasurementId(entity.measurementId)
            .build()
    }

    /**
     * The when has no else branch, so adding a domain metric type stops compilation until that
     * type is mapped here.
     */
    fun PerformanceMetricEntity.MetricType.toProtoMetricType(): MetricType {
        return when (this) {
            PerformanceMetricEntity.MetricType.DURATION -> MetricType.DURATION
            PerformanceMetricEntity.MetricType.COUNTER -> MetricType.COUNTER
            PerformanceMetricEntity.MetricType.GAUGE -> MetricType.GAUGE
        }
    }
}
