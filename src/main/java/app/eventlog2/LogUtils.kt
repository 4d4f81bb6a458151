/*
 * Logging helpers under one tag: logDebug writes only to Logcat, the others go through
 * SentryLogcatAdapter, and logException uses the throwable's own message.
 */
package app.eventlog2

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

private const val TAG = "EventLogger"

internal fun logDebug(message: String) = Log.d(TAG, message)

// also reported through Sentry for remote debugging
internal fun logRemoteDebug(message: String) = SentryLogcatAdapter.d(TAG, message)

internal fun logError(message: String, throwable: Throwable) = SentryLogcatAdapter.e(TAG, message, throwable)

internal fun logException(throwable: Throwable) = SentryLogcatAdapter.e(TAG, throwable.message, throwable)
