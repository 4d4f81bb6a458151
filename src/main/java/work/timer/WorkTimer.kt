/*
 * Schedules a per-token timeout that stops the token's work with reason 3 after timeoutMillis,
 * which defaults to 90 minutes, and lets callers cancel it. The token-to-runnable map is guarded
 * by a lock, while scheduling and cancelling on the RunnableScheduler happen outside it.
 */
package work.timer

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class WorkTimer @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val timeouts = mutableMapOf<StartStopToken, Runnable>()

    fun cancelTimeout(token: StartStopToken) {
        val runnable = synchronized(lock) {
            timeouts.remove(token)
        }
        // Cancelling an unknown or already cancelled token finds no runnable and does nothing.
        runnable?.let(runnableScheduler::cancel)
    }

    fun startTimeout(token: StartStopToken) {
        // Stops the work once the time limit has passed
        val r = Runnable {
            launcher.stopWorkWithReason(token, 3)
        }
        synchronized(lock) {
            timeouts.put(token, r);
        }
        runnableScheduler.scheduleWithDelay(timeoutMillis, r)
    }
}
