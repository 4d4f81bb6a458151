package monitoring

import app.data.repository.PerformanceMonitor
import app.reports.CrashLogger

/** Where the navigator's parts report: exceptions to the crash log; no performance monitor is installed. */
class AppMonitor private constructor() {
    fun performanceMonitor(): PerformanceMonitor? = null

    fun reportException(throwable: Throwable) = CrashLogger.getInstance().recordException(throwable)

    companion object {
        private val instance = AppMonitor()
        fun get(): AppMonitor = instance
    }
}
