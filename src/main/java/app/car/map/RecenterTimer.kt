/*
 * Calls onTimeout once, after following has lasted 15 s, or 7 s once the user has acted. The wait
 * is measured from start() using the injected clock, so shortening the delay schedules only the
 * time still left rather than a fresh wait. reset() cancels any pending job and returns to the
 * idle, unstarted state.
 */
package app.car.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val INITIAL_DELAY_MILLIS = 15_000L
private const val USER_ACTION_DELAY_MILLIS = 7_000L

class RecenterTimer(
    private val scope: CoroutineScope,
    private val nowMillis: () -> Long,
    private val onTimeout: () -> Unit
) {
    private var followStartedAtMillis: Long? = null
    private var pendingTimeoutJob: Job? = null
    private var activeDelayMillis = INITIAL_DELAY_MILLIS

    fun start() {
        followStartedAtMillis = nowMillis()
        scheduleTimeout()
    }

    fun reset() {
        pendingTimeoutJob?.cancel()
        pendingTimeoutJob = null
        followStartedAtMillis = null
        activeDelayMillis = INITIAL_DELAY_MILLIS
    }

    /**
     * Does nothing unless start() has run since the last reset().
     */
    fun shortenDelay() {
        if (followStartedAtMillis == null) return
        activeDelayMillis = USER_ACTION_DELAY_MILLIS
        scheduleTimeout()
    }

    // The delay counts from when following started, not from this call.
    private fun scheduleTimeout() {
        // Cancelling first keeps at most one timeout pending.
        pendingTimeoutJob?.cancel()
        val startedAt = followStartedAtMillis ?: return
        val elapsed = nowMillis() - startedAt
        // Example: started 5 s ago with the 7 s delay leaves 2 s; after more than 7 s, remaining
        // clamps to 0 and the timeout fires at once.
        val remaining = (activeDelayMillis - elapsed).coerceAtLeast(0L)
        pendingTimeoutJob = scope.launch {
            delay(remaining)
            onTimeout()
        }
    }
}
