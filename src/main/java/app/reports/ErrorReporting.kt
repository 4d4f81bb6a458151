package app.reports

/**
 * Reports a programming error with this message to the app's error log, without throwing.
 */
fun reportError(message: String) {
    AppLogger.getInstance().logError(IllegalStateException(message))
}
