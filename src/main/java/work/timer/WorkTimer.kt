package work.timer

import U1.w_2
import androidx.work.impl.A_2
import androidx.work.impl.O_2
import java.util.concurrent.TimeUnit

class WorkTimer @JvmOverloads constructor(
    private val runnableScheduler: w_2,
    private val launcher: O_2,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val timeouts = mutableMapOf<A_2, Runnable>()

    fun cancelTimeout(token: A_2) {
        // The map is only touched under lock. An unknown token yields null and nothing further
        // happens.
        val runnable = synchronized(lock) {
            timeouts.remove(token)
        }
        runnable?.let(runnableScheduler::a)
    }

    fun startTimeout(token: A_2) {
        // Stops the work once the time limit has passed
        val r = Runnable {
            launcher.d(token, 3)
        }
        // Stored before scheduling, so a cancel issued right after start finds it.
        synchronized(lock) {
            timeouts.put(token, r);
        }
        runnableScheduler.b(timeoutMillis, r)
    }
}
