/*
 * Turns navigation-engine events into JSON lines and hands each one to the injected appender under
 * a fixed stream name. Engine and navigation locations are forwarded on every call. GNSS integrity
 * states and routes are skipped when they equal the last one logged. The two remembered values are
 * plain fields with no locking.
 */
package app.capture

import android.location.Location
import app.state2.GnssIntegrityStoreState
import com.mapbox.api.directions.v5.models.DirectionsRoute

internal class EngineEventLogger(
    private val appender: (stream: String, payload: String) -> Unit,
) {
    private var lastRoute: DirectionsRoute? = null
    private var lastState: GnssIntegrityStoreState? = null

    fun logEngineLocation(
        realtimeElapsedNanos: Long,
        wallClockEpochMs: Long,
        location: Location,
    ) {
        val payload = LocationPayloadEncoder.toCallbackJson(
            elapsedNanos = realtimeElapsedNanos,
            epochMs = wallClockEpochMs,
            location = location,
        )
        appender("engine_locations", payload)
    }

    fun logGnssState(
        realtimeElapsedNanos: Long,
        wallClockEpochMs: Long,
        state: GnssIntegrityStoreState,
    ) {
        // Only consecutive equal states are dropped, compared with equals. A sequence A, B, A logs
        // all three.
        if (state == lastState) return
        val payload = LocationPayloadEncoder.toGnssStateJson(
            elapsedNanos = realtimeElapsedNanos,
            epochMs = wallClockEpochMs,
            state = state,
        )
        appender("gnss_integrity", payload)
        // The state is recorded only after the appender returns. If the appender throws, the same
        // state is tried again on the next call.
        lastState = state
    }

    fun logNavigationLocation(
        realtimeElapsedNanos: Long,
        wallClockEpochMs: Long,
        location: Location,
    ) {
        val payload = LocationPayloadEncoder.toLocationJson(
            elapsedNanos = realtimeElapsedNanos,
            epochMs = wallClockEpochMs,
            location = location,
        )
        appender("navigation_locations", payload)
    }

    fun logRoute(
        realtimeElapsedNanos: Long,
        wallClockEpochMs: Long,
        route: DirectionsRoute,
    ) {
        // As with GNSS state, equality with the previous route suppresses the write. lastRoute
        // starts null, so the first route is always logged.
        if (route == lastRoute) return
        val payload = LocationPayloadEncoder.toRouteJson(
            elapsedNanos = realtimeElapsedNanos,
            epochMs = wallClockEpochMs,
            route = route,
        )
        appender("routes", payload)
        lastRoute = route
    }
}
