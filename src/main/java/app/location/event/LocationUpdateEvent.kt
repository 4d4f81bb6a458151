package app.location.event

import android.location.Location
import gnss.integrity.BraneNorLocationContext
import gnss.integrity.BraneNorSourceId
import gnss.integrity2.EventSink

/**
 * One location fix from a source, timed on the elapsed-realtime clock.
 */
data class LocationUpdateEvent(
    val sourceId: BraneNorSourceId,
    val location: Location,
    val observedAtElapsedRealtimeMillis: Long,
    val context: BraneNorLocationContext,
    val telemetry: EventSink,
) : Event {}
