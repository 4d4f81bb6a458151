package app.scheduler

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One background thread shared by the app for small jobs off the main thread (such as loading a
 * row's icons); jobs run one after another in the order given.
 */
class SchedulerProvider private constructor() {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun runOnBackground(block: () -> Unit) {
        executor.execute(block)
    }

    companion object {
        private val instance = SchedulerProvider()

        @JvmStatic
        fun getInstance(): SchedulerProvider = instance
    }
}
