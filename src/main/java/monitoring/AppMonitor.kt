package monitoring

import app.data.repository.PerformanceMonitor
import app.reporting.CrashReporter

/** Where the navigator's parts report: exceptions to the crash log, traces to the app's performance monitor. */
class AppMonitor private constructor() {
    fun performanceMonitor(): PerformanceMonitor? = CrashReporter.getInstance().getPerformanceMonitor()

    fun reportException(throwable: Throwable) = CrashReporter.getInstance().logException(throwable)

    companion object {
        private val instance = AppMonitor()
        fun get(): AppMonitor = instance
    }
}
