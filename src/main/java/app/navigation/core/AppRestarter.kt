/*
 * Ends the running process with exit status 0 about 600 ms after restart() is called. restart()
 * builds a single-thread scheduled executor and starts a new thread that only queues the exit task
 * on it, so restart() returns to its caller at once.
 */
package app.navigation.core

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AppRestarter {
    companion object {
        @JvmStatic
        fun restart() {
            Executors.newSingleThreadScheduledExecutor().let {
                Thread {
                    scheduleExit(it)
                }
            }.start()
        }

        private fun scheduleExit(executorService: ScheduledExecutorService) {
            // The 600 ms delay runs on the executor's own thread, so this call returns as soon as
            // the task is queued.
            executorService.schedule(
                { exitProcess() },
                600,
                TimeUnit.MILLISECONDS,
            )
        }

        private fun exitProcess() {
            System.exit(0)
        }
    }
}
