package androidauto.map.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Schedules a one-time callback after a delay.
 *
 * The timer tracks its own start time so a reschedule waits only for the remaining delay
 * instead of the full interval.
 */
internal class RecenterTimer(
    private val scope: CoroutineScope,
    private val nowMillis: () -> Long,
    private val onTimeout: () -> Unit,
) {
    private var delayMillis = DefaultDelayMillis
    private var startedAtMillis: Long? = null
    private var job: Job? = null

    /** Starts the timer from the current time. */
    fun start() {
        startedAtMillis = nowMillis()
        reschedule()
    }

    /** Stops the pending callback and clears the timer state. */
    fun stop() {
        job?.cancel()
        job = null
        startedAtMillis = null
        delayMillis = DefaultDelayMillis
    }

    /**
     * Uses a shorter delay for the running countdown.
     *
     * Does nothing when the timer is not started.
     */
    fun shortenDelay() {
        if (startedAtMillis == null) return

        delayMillis = ShortenedDelayMillis
        reschedule()
    }

    private fun reschedule() {
        job?.cancel()
        val started = startedAtMillis ?: return

        val elapsed = nowMillis() - started
        val remaining = (delayMillis - elapsed).coerceAtLeast(0L)
        job = scope.launch {
            delay(remaining)
            startedAtMillis = null
            onTimeout()
        }
    }

    private companion object {
        const val DefaultDelayMillis = 15_000L
        const val ShortenedDelayMillis = 7_000L
    }
}
