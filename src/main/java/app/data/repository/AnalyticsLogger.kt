/*
 * Logs events either by screen name or with a params Bundle, each with optional extra properties.
 */
package app.data.repository

import android.os.Bundle

interface AnalyticsLogger {
    fun logEvent(
        eventName: String,
        screenName: String,
        extraProperties: Bundle?,
    )

    fun logEventWithParams(
        eventName: String,
        params: Bundle?,
        extraProperties: Bundle?,
    )
}
