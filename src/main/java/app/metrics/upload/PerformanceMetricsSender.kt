package app.metrics.upload

import app.data.repository.PerformanceLogger
import app.ixretra.MetricsBuffer
import app.ixretra.PerformanceMetricsBuilder
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import io.grpc.StatusRuntimeException
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Batches metrics for upload. After a failed send, later flushes wait until a send succeeds and
 * the retry count is back to zero.
 */
class PerformanceMetricsSender constructor(
        private val repository: PerformanceLogger,
        private val logFactory: PerformanceMetricsBuilder) {

    private var countOfTryToSend: Int by RetryCountProperty(0, this)
    private val buffer = MetricsBuffer()
    private val pendingMetrics = ArrayList<PerformanceMetricEntity>()

    /**
     * Items are always buffered. When shouldFlush allows, drain(50) is called until the buffer is
     * empty or a send fails, so 120 buffered items go out as 50, 50 and then 20.
     */
    fun enqueue(items: List<PerformanceMetricEntity>) = synchronized(this) {
        items.forEach { buffer.add(it) }
        if (shouldFlush()) {
            while (buffer.size() > 0 && countOfTryToSend == 0) {
                sendBatch(buffer.drain(50))
            }
        }
    }

    // flush only once a full batch is buffered and no retry is pending
    private fun shouldFlush() = buffer.size() >= 50 && countOfTryToSend == 0

    @Synchronized
    private fun sendBatch(logs: List<PerformanceMetricEntity>) {
        try {
            // Logs are added before sending, so a failed batch stays pending and is resent
            // together with the next one.
            pendingMetrics.addAll(logs)
            repository.logPerformance(logFactory.buildLog(pendingMetrics))
            // The count is reset before clearing, and a zero value schedules no retry. Only
            // StatusRuntimeException is caught; any other exception leaves the logs pending and
            // the count unchanged.
            countOfTryToSend = 0
            pendingMetrics.clear()
        } catch (ex: StatusRuntimeException) {
            ++countOfTryToSend
            ex.printStackTrace()
        }
    }

    private class RetryCountProperty(initialValue: Int,
                                     private val sender: PerformanceMetricsSender)
        : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            // retry the pending metrics after a delay of one second per failed attempt
            if (newValue != 0) {
                // The third consecutive failure waits 3000 ms before retrying.
                Observable.timer(newValue * 1000L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io())
                        .subscribe {
                            // Passing an empty list resends only what is already pending.
                            sender.sendBatch(emptyList())
                        }
            }
        }
    }

    companion object
}
