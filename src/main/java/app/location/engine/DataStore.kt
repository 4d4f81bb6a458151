package app.location.engine

import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import app.radio.LocationTelemetry
import app.receivers.ElapsedRealtimeSource
import app.store.GnssIntegrityStateHolder
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import gnss.integrity.GnssIntegrityLocationContext
import gnss.integrity.GnssIntegritySourceId
import gnss.integrity.FilteredLocationResult
import gnss.integrity.GnssLocationObservationSource
import ir.obredex.domain.entity.location.LocationUsage
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One-shot last location of the gms engine type: a temporary integrity source is seeded with the
 * platform network fixes, the last known one and live ones (server and fallback reference, as the
 * engine maps "network" for gms), and fed the gms engine's fixes as candidates. The first approved fix completes the request on the
 * main handler; without one it fails after 12 s, as the fused path does. The callback fires once.
 */
internal class DataStore(
    private val callback: LocationEngineCallback<LocationEngineResult>,
    private val locationManager: LocationManager,
    private val gmsEngine: LocationEngine,
    private val main: Handler,
    private val integrityFilter: GnssLocationObservationSource,
    gnssIntegrityStore: GnssIntegrityStateHolder,
    private val locationUsage: LocationUsage,
    private val systemClock: ElapsedRealtimeSource,
    locationTelemetry: LocationTelemetry,
) {
    private val completed = AtomicBoolean(false)
    private lateinit var sourceId: GnssIntegritySourceId
    private val timeoutTask = Runnable { complete { callback.onFailure(Exception("No integrity-approved location available")) } }
    private val networkListener = LocationListenerAdapter(this)
    private val updates = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let { offer(it, systemClock.getElapsedRealtime(), GnssIntegrityLocationContext.candidateContext()) }
        }

        override fun onFailure(exception: Exception) = Unit
    }

    fun load() {
        sourceId = integrityFilter.requestObservation(locationUsage) { result ->
            if (result is FilteredLocationResult.Success) {
                val location = Location(result.location)
                complete { callback.onSuccess(LocationEngineResult.create(location)) }
            }
        }
        main.postDelayed(timeoutTask, TIMEOUT_MILLIS)
        try {
            // The network fix keeps its own time, so the filter sees its true age.
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let { fix ->
                val fixMillis = TimeUnit.NANOSECONDS.toMillis(fix.elapsedRealtimeNanos)
                if (fixMillis > 0L && fixMillis <= systemClock.getElapsedRealtime()) {
                    offer(fix, fixMillis, GnssIntegrityLocationContext.serverAndFallbackContext())
                }
            }
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1_000L, 0f, networkListener, Looper.getMainLooper())
            gmsEngine.requestLocationUpdates(LocationEngineRequest.Builder(1_000).build(), updates, Looper.getMainLooper())
            gmsEngine.getLastLocation(updates)
        } catch (e: Exception) {
            complete { callback.onFailure(e) }
        }
        // A result that came while registering could not remove the updates yet.
        if (completed.get()) removeUpdates()
    }

    private fun offer(location: Location, receivedMillis: Long, context: GnssIntegrityLocationContext) {
        if (completed.get()) return
        integrityFilter.addObservation(sourceId, Location(location), receivedMillis, context)
    }

    private fun complete(deliver: () -> Unit) {
        if (!completed.compareAndSet(false, true)) return
        main.removeCallbacks(timeoutTask)
        integrityFilter.removeObservation(sourceId)
        removeUpdates()
        main.post(deliver)
    }

    private fun removeUpdates() {
        locationManager.removeUpdates(networkListener)
        gmsEngine.removeLocationUpdates(updates)
    }

    companion object {
        private const val TIMEOUT_MILLIS = 12_000L

        /** A live network fix from [LocationListenerAdapter]. */
        @JvmStatic
        fun updateLocation(store: DataStore, location: Location) =
            store.offer(location, store.systemClock.getElapsedRealtime(), GnssIntegrityLocationContext.serverAndFallbackContext())
    }
}
