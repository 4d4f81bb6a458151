/*
 * All four reporting methods end in report(), which passes the throwable to AppLogger.logError, so
 * it reaches logcat and every attached sink.
 */
package app.reports

/**
 * Reports caught exceptions to the crash reporter through [AppLogger].
 */
class CrashLogger private constructor() {

    fun report(throwable: Throwable) {
        AppLogger.getInstance().logError(throwable)
    }

    fun recordException(throwable: Throwable) = report(throwable)

    fun exception(throwable: Throwable) = report(throwable)

    fun logException(throwable: Throwable) = report(throwable)

    companion object {
        @JvmField
        val instance = CrashLogger()

        @JvmStatic
        fun getInstance(): CrashLogger = instance
    }
}
