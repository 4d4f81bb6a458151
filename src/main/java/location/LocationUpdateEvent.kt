/*
 * Carries one location fix from a source as a LocationEvent, with its elapsed-realtime observation
 * time, context and telemetry.
 */
package location

import android.location.Location
import locationsource.LocationContext
import locationsource.LocationSourceId
import app.radio.LocationTelemetry

data class LocationUpdateEvent(
    val sourceId: LocationSourceId,
    val location: Location,
    val observedAtElapsedRealtimeMillis: Long,
    val context: LocationContext,
    val telemetry: LocationTelemetry
) : LocationEvent
