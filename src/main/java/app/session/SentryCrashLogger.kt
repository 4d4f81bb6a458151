/*
 * Sends exceptions to Sentry, and sends log messages both to the local logger and to Sentry as
 * INFO events tagged with the logger name AppEvent and the current time.
 */
package app.session

import logging.Logger
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SentryEvent
import io.sentry.protocol.Message
import java.util.Date
import app.reports.AppLogger

class SentryCrashLogger : AppLogger.Reporter {
    override fun reportException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    override fun log(message: String) {
        Logger.loggerInstance.log(message)

        val event = SentryEvent(Date())
        event.logger = "AppEvent"
        event.message = Message().apply { this.message = message }
        event.setLevel(SentryLevel.INFO)

        Sentry.captureEvent(event)
    }
}
