package app.location

import android.content.Context
import app.location.freshness.FusedLocationEngine
import app.location.freshness.SourceObservation
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import location.LocationEngineFactory

/**
 * Builds the in-house fused engine: the device GNSS engine as the dense source, fused with the
 * given network engine. GNSS fixes count as trusted only while isGnssTrusted says so.
 */
class LocationEngineProvider(
    context: Context,
    private val isGnssTrusted: () -> Boolean,
) {
    private val appContext = context.applicationContext

    fun createObservingEngine(
        networkEngine: LocationEngine?,
        onObservation: ((SourceObservation) -> Unit)? = null,
    ): FusedLocationEngine =
        FusedLocationEngine(
            appContext,
            LocationEngineFactory.createLocationEngine(appContext),
            networkEngine,
            isGnssTrusted,
            onObservation,
        )
}
