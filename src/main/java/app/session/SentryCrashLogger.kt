package app.session

import logging.Logger
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.e_2
import java.util.Date
import app.reports.AppLogger

class SentryCrashLogger : AppLogger.Reporter {
    override fun reportException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    /**
     * The message goes to the local logger and is also sent to Sentry as an INFO-level event.
     */
    override fun log(message: String) {
        Logger.loggerInstance.log(message)

        val event = e_2(Date())
        event.m("AppEvent")
        event.p(message)
        event.setLevel(SentryLevel.INFO)

        Sentry.e(event)
    }
}
