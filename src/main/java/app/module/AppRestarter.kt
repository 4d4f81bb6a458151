/*
 * Ends the process with status 0 shortly after restart() is called, without blocking the caller.
 */
package app.module

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AppRestarter {
    companion object {
        // Terminates the process shortly after being called.
        @JvmStatic
        fun restart() {
            val executor = Executors.newSingleThreadScheduledExecutor()
            Thread { scheduleExit(executor) }.start()
        }

        private fun scheduleExit(executor: ScheduledExecutorService) {
            // The 600 ms delay runs on the executor's thread, and System.exit(0) then stops the
            // whole JVM.
            executor.schedule(Runnable { exitApp() }, 600L, TimeUnit.MILLISECONDS)
        }

        private fun exitApp() {
            System.exit(0)
        }
    }
}
