/*
 * Base for metric sources; it decides from an elapsed-realtime clock when the next sample is due.
 */
package app.performancemetrics

import app.receivers.ElapsedRealtimeSource
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity

abstract class MetricsCollector constructor(
    private val systemClockProvider: ElapsedRealtimeSource
) {
    private var lastSampleTime: Long = systemClockProvider.getElapsedRealtime()
    abstract fun isEnabled(): Boolean
    abstract fun reset()
    abstract fun getSamplingIntervalMs(): Long
    abstract fun sample(sampleUUID: String): List<PerformanceMetricEntity>

    fun shouldSample(): Boolean {
        val elapsedRealtime = systemClockProvider.getElapsedRealtime()
        // Times are cut to whole seconds. With a 1500 ms interval (1 s), a last sample at 2900 ms
        // and now 3100 ms gives 3 - 2 >= 1, so the sample is due; an interval of -1 gives 0, so
        // every call is due.
        return if ((elapsedRealtime / 1000) - (lastSampleTime / 1000) >= getSamplingIntervalMs() / 1000) {
            this.lastSampleTime = systemClockProvider.getElapsedRealtime()
            true
        } else {
            false
        }
    }
}
