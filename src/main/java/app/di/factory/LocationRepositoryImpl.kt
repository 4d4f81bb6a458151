/*
 * Turns a Mapbox LocationEngine's callback updates into a cold Kotlin Flow of Android Location
 * values. Each collection builds its own request from NavigationSettings, registers one callback
 * and unregisters it when collection ends. Each fix is first handed to the sensor capture session,
 * then pushed into the flow through a bounded helper that reports dropped samples and errors.
 */
package app.di.factory

import analytics.LocationRepository
import analytics.NavigationSettings
import android.location.Location
import app.capture.NavSensorCapture
import com.mapbox.services.android.navigation.v5.utils.BaladLogger
import app.util.logging.trySendBuffered
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import java.util.ArrayDeque
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class LocationRepositoryImpl(
    private val config: NavigationSettings,
    private val baladLogger: BaladLogger,
    private val captureSession: NavSensorCapture
) : LocationRepository {
    /**
     * The trailing buffer(0) gives the callbackFlow channel no capacity of its own, so a fix is
     * handed over only when the collector is ready and any backlog is left to the helper's deque.
     */
    override fun getLocations(locationEngine: LocationEngine, onDropped: ((Location) -> Unit)?): Flow<Location> =
        callbackFlow {
            // Pending samples of this collection, guarded by the lock
            val accumulatedLocations = ArrayDeque<Location>(24)
            // Passed with the deque to the send helper; a new lock and deque are made per
            // collection, so separate collectors share no state.
            val lock = Any()
            val locationRequest = createLocationRequest()
            val callback = object : LocationEngineCallback<LocationEngineResult> {
                override fun onSuccess(result: LocationEngineResult) {
                    // A result with no last location is ignored, reaching neither the capture
                    // session nor the flow.
                    result.lastLocation?.let { loc ->
                        captureSession.onLocationUpdate(loc)
                        // The limit 24 matches the deque's initial capacity; dropped samples go to
                        // onDropped only when one was supplied, and errors go to the logger.
                        this@callbackFlow.trySendBuffered(
                            loc,
                            accumulatedLocations,
                            lock,
                            24,
                            { droppedLocation -> onDropped?.invoke(droppedLocation) },
                            { throwable -> baladLogger.logError(throwable) }
                        )
                    }
                }

                // Engine failures are only logged; the flow is not closed.
                override fun onFailure(exception: Exception) {
                    Timber.e(exception)
                }
            }

            locationEngine.requestLocationUpdates(locationRequest, callback, null)

            // Suspends until the collector cancels or the channel closes, then removes exactly
            // this callback; callbackFlow requires awaitClose.
            awaitClose { locationEngine.removeLocationUpdates(callback) }
        }.buffer(0)

    /**
     * Interval and fastest interval come from NavigationSettings, while high-accuracy priority is
     * fixed.
     */
    private fun createLocationRequest() =
        LocationEngineRequest
            .Builder(config.interval)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setFastestInterval(config.fastestInterval)
            .build()
}
