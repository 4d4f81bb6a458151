/*
 * Forwards errors to Sentry as exceptions, and forwards messages as INFO-level events tagged with
 * the logger name AppEvent after writing each one to Logger2.
 */
package app.receivers

import app.reports.AppLogger
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SentryEvent
import io.sentry.protocol.Message
import logging.Logger2
import java.util.Date

class SentryErrorReporter : AppLogger.LogSink {
    override fun reportError(t: Throwable) {
        Sentry.captureException(t)
    }

    override fun log(message: String) {
        Logger2.Instance.log(message)
        // The event's timestamp is taken here, when the message is logged.
        val event = SentryEvent(Date())
        event.logger = "AppEvent"
        event.message = Message().apply { this.message = message }
        event.level = SentryLevel.INFO
        Sentry.captureEvent(event)
    }
}
