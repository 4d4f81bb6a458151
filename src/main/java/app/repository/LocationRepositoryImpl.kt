/*
 * Turns callbacks from a Mapbox LocationEngine into a Kotlin Flow of Android Location values.
 * Collecting the flow registers a callback with a request built from NavigationConfigSource. Each
 * result's last location is handed to emitWithBuffer along with a bounded deque and its lock.
 * Ending the collection unregisters the callback.
 */
package app.repository

import android.location.Location
import app.data.repository.LocationUpdatesProvider
import app.data.repository.NavigationConfigSource
import app.reports.AppLogger
import app.reports.emitWithBuffer
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import logging.Logger2
import java.util.ArrayDeque

class LocationRepositoryImpl(
    private val config: NavigationConfigSource,
    private val baladLogger: AppLogger
) : LocationUpdatesProvider {
    override fun requestLocationUpdates(
        locationEngine: LocationEngine,
        onLocationDropped: (Location) -> Unit
    ): Flow<Location> = callbackFlow {
        // Each collection gets its own deque and lock, sized by EMITTER_CAPACITY (24) and shared
        // only with emitWithBuffer; dropped locations go to onLocationDropped and emit errors are
        // logged.
        val buffer = ArrayDeque<Location>(EMITTER_CAPACITY)
        val bufferLock = Any()

        val locationRequest = createLocationRequest()
        val callback = object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) {
                // Results with no last location emit nothing.
                result.lastLocation?.let { location ->
                    this@callbackFlow.emitWithBuffer(
                        value = location,
                        buffer = buffer,
                        lock = bufferLock,
                        bufferSize = EMITTER_CAPACITY,
                        onEachDropped = { droppedLocation -> onLocationDropped(droppedLocation) },
                        onError = { throwable -> baladLogger.logError(throwable) }
                    )
                }
            }

            // Failures are only logged; the flow stays open and waits for later results.
            override fun onFailure(exception: Exception) {
                Logger2.e(exception)
            }
        }
        locationEngine.requestLocationUpdates(locationRequest, callback, null)

        // Keeps the flow active until the collector cancels, then removes the callback so the
        // engine stops delivering to a closed flow.
        awaitClose { locationEngine.removeLocationUpdates(callback) }
    }.buffer(0)

    private fun createLocationRequest(): LocationEngineRequest =
        LocationEngineRequest.Builder(config.priority.toLong())
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setFastestInterval(config.maxReroutes.toLong())
            .build()

    private companion object {
        private const val EMITTER_CAPACITY = 24
    }
}
