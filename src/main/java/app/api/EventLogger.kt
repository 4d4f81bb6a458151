/*
 * Declares one blocking-style call that sends an EventLogBatch and returns its EventLogResponse.
 */
package app.api

import app.proto.EventLogBatch
import app.proto.EventLogResponse

interface EventLogger {
    fun logEvent(batch: EventLogBatch): EventLogResponse
}
