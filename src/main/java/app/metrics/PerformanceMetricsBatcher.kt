/*
 * Collects performance metrics in a queue and sends them to the repository in chunks of at most
 * MAX_METRICS_TO_SEND. A failed chunk stays in pendingMetrics and raises countOfTryToSend. The
 * delegate of countOfTryToSend then schedules a delayed resend on the io scheduler. Both entry
 * points are synchronized, so the retry thread and callers take turns.
 */
package app.metrics

import app.data.repository.PerformanceLogger
import android.annotation.SuppressLint
import app.performance.metrics.MetricsQueue
import app.performance.metrics.PerformanceLogsBuilder
import io.grpc.StatusRuntimeException
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PerformanceMetricsBatcher(
    private val repository: PerformanceLogger,
    private val logFactory: PerformanceLogsBuilder
) {

    companion object {
        /**
         * Used both as the flush threshold and as the size of each drained chunk.
         */
        const val MAX_METRICS_TO_SEND = 50
    }

    private var countOfTryToSend: Int by RetryCountProperty(0)
    private val metricsBuffer = MetricsQueue()
    private val pendingMetrics = mutableListOf<PerformanceMetricEntity>()

    private fun shouldFlush(): Boolean {
        // A pending retry also blocks flushing, so with count 1 new items only accumulate until a
        // later call after a successful retry.
        return metricsBuffer.size() >= MAX_METRICS_TO_SEND && countOfTryToSend == 0
    }

    @Synchronized
    internal fun sendMetrics(metrics: List<PerformanceMetricEntity> = emptyList()) {
        try {
            // Appending before the send keeps a failed batch, so the next call resends it together
            // with the new items.
            pendingMetrics.addAll(metrics)
            repository.logPerformance(logFactory.buildLogsEntity(pendingMetrics))
            // Assigning 0 still runs afterChange, which schedules nothing for zero.
            countOfTryToSend = 0
            pendingMetrics.clear()
        } catch (e: StatusRuntimeException) {
            // Each failure adds one, so successive retries wait 1 s, 2 s, 3 s and so on; only
            // StatusRuntimeException is counted here.
            countOfTryToSend++
            e.printStackTrace()
        }
    }

    @Synchronized
    fun addMetrics(items: List<PerformanceMetricEntity>) {
        items.forEach { metricsBuffer.enqueue(it) }

        if (shouldFlush()) {
            // The loop ends when drain has emptied the buffer or a send fails and a retry is pending.
            while (metricsBuffer.size() > 0 && countOfTryToSend == 0) {
                // With 120 queued and every send succeeding, this sends 50, 50 and then 20.
                sendMetrics(metricsBuffer.drain(MAX_METRICS_TO_SEND))
            }
        }
    }

    /**
     * After a failed send, schedules a retry delayed by the current try count in seconds.
     */
    inner class RetryCountProperty(initialValue: Int) :
        ObservableProperty<Int>(initialValue) {
        @SuppressLint("CheckResult", "CheckResult")
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (newValue != 0) {
                // The delay is the count in seconds; for example, count 3 gives a 3000 ms timer.
                Observable.timer(newValue * 1000L, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(FlushTrigger())
            }
        }
    }

    private inner class FlushTrigger : Consumer<Long> {
        override fun accept(t: Long?) {
            // The empty default list means only what pendingMetrics still holds is resent.
            sendMetrics()
        }
    }
}
