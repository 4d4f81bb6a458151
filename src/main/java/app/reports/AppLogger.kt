/*
 * One shared logger, returned by both getInstance() and instance(). Only logError and log reach
 * the sinks. debug, d, logDebug, logWarning and the message form of error go to Logger alone.
 */
package app.reports

import logging.Logger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Error and event log of the app. Everything goes to logcat; errors and logged messages are also
 * handed to each attached sink (the crash reporter).
 */
class AppLogger private constructor() {

    interface LogSink {
        fun reportError(t: Throwable)

        fun log(message: String)
    }

    /**
     * A CopyOnWriteArraySet lets addSink run while another thread is iterating in logError or log,
     * and it keeps only one copy of a sink added twice.
     */
    private val sinks = CopyOnWriteArraySet<LogSink>()

    fun addSink(sink: LogSink) {
        sinks.add(sink)
    }

    fun logError(t: Throwable) {
        Logger.error(t)
        sinks.forEach { it.reportError(t) }
    }

    fun logException(t: Throwable) = logError(t)

    fun log(message: String, vararg args: Any?) {
        // With no args, String.format is skipped, so a message holding "%" is logged as it is.
        // With args, a bad pattern makes String.format throw.
        val text = if (args.isEmpty()) message else String.format(message, *args)
        Logger.log(text)
        sinks.forEach { it.log(text) }
    }

    fun debug(message: String, vararg args: Any?) = Logger.debug(message, *args)

    fun d(message: String, vararg args: Any?) = Logger.debug(message, *args)

    fun logDebug(message: String) = Logger.debug(message)

    fun logWarning(message: String) = Logger.warn(message)

    fun error(message: String, vararg args: Any?) = Logger.error(message, *args)

    fun error(t: Throwable) = logError(t)

    companion object {
        private val INSTANCE = AppLogger()

        @JvmStatic
        fun getInstance(): AppLogger = INSTANCE

        @JvmStatic
        fun instance(): AppLogger = INSTANCE
    }
}
