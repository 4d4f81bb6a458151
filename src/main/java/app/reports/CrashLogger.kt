package app.reports

/**
 * Reports caught exceptions to the crash reporter through [AppLogger].
 */
class CrashLogger private constructor() {

    fun report(throwable: Throwable) {
        AppLogger.getInstance().logError(throwable)
    }

    fun recordException(throwable: Throwable) = report(throwable)

    companion object {
        @JvmStatic
        val instance = CrashLogger()
    }
}
