/*
 * Wraps a list of event log entities into one EventLogBatch, stamped with wall-clock time and time
 * since boot, and hands it to the injected EventLogger in a single logEvent call.
 */
package analytics.events

import android.os.SystemClock
import app.api.EventLogger
import app.data.mapper.toProto
import app.data.repository.EventLogSink
import app.proto.EventLogBatch
import ir.obredex.domain.entity.event.EventLogEntity

class EventLogForwarder(
    private val eventDataSource: EventLogger,
) : EventLogSink {

    override fun sendEventLogs(eventLogs: List<EventLogEntity>) {
        val batch = EventLogBatch.newBuilder()
            .addAllEvents(eventLogs.map { it.toProto() })
            .setTimestamp(System.currentTimeMillis())
            .setBootElapsed(SystemClock.elapsedRealtime())
            .build()

        eventDataSource.logEvent(batch)
    }
}
