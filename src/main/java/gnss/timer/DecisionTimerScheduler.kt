/*
 * Runs one-shot coroutine timers, keyed by timer id, that send an IntegrityTimerElapsedEvent after
 * a delay, carrying the epoch given at scheduling. Each timer id has at most one pending job,
 * because scheduling again cancels and replaces the old one. Scheduling, firing, and cancelling a
 * still-running timer are each recorded through locationTelemetry.
 */
package gnss.timer

import app.location.event.Event
import app.location.event.IntegrityTimerElapsedEvent
import app.radio.LocationTelemetry
import gnss.integrity2.httpTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DecisionTimerScheduler(
    private val scope: CoroutineScope,
    private val eventSink: suspend (Event) -> Unit,
    private val locationTelemetry: LocationTelemetry,
    private val nowMillis: () -> Long,
) {
    /**
     * Finished jobs stay here until the same id is scheduled or cancelled again.
     */
    private val pendingTimers = mutableMapOf<TimerId, Job>()

    fun cancel(timer: Int) {
        val key = TimerId.of(timer)
        pendingTimers.remove(key)?.let { job ->
            // Only timers that were still running are reported as cancelled
            if (job.isActive) {
                locationTelemetry.track(
                    operation = "t290",
                    stage = "t026",
                    metadata = mapOf("t290" to httpTag(timer)),
                )
            }
            job.cancel()
        }
    }

    fun schedule(
        timer: Int,
        epoch: Long,
        timeout: Long,
    ) {
        // A replaced timer is cancelled without the cancellation telemetry that cancel() records.
        pendingTimers.remove(TimerId.of(timer))?.cancel()
        val startTime = nowMillis()
        locationTelemetry.track(
            operation = "t290",
            stage = "t253",
            measurements = mapOf("t291" to timeout),
            metadata = mapOf("t290" to httpTag(timer)),
        )
        val job = scope.launch {
            delay(timeout)
            locationTelemetry.track(
                "t290",
                "t103",
                nowMillis() - startTime,
                mapOf("t292" to (nowMillis() - startTime - timeout).coerceAtLeast(0L)),
                mapOf("t290" to httpTag(timer)),
            )
            eventSink(IntegrityTimerElapsedEvent(timer = TimerId.of(timer), epoch = epoch))
        }
        pendingTimers[TimerId.of(timer)] = job
    }
}
