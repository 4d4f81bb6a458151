/*
 * An event that carries one location fix, together with its integrity source, observation time in
 * elapsed-realtime milliseconds, context and a telemetry sink.
 */
package app.location.event

import android.location.Location
import gnss.integrity.GnssIntegrityLocationContext
import gnss.integrity.GnssIntegritySourceId
import gnss.integrity2.EventSink

data class LocationUpdateEvent(
    val sourceId: GnssIntegritySourceId,
    val location: Location,
    val observedAtElapsedRealtimeMillis: Long,
    val context: GnssIntegrityLocationContext,
    val telemetry: EventSink,
) : Event {}
