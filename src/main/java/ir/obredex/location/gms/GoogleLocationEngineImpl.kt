/*
 * Adapts Play services' FusedLocationProviderClient to Mapbox's LocationEngineImpl contract, using
 * LocationCallback as the listener type. Mapbox requests are converted with toLocationRequest
 * before they reach the client. createListener wraps a Mapbox callback in a LocationCallback for
 * continuous updates. Single last-location lookups go through Task listeners that report back to
 * the same kind of Mapbox callback.
 */
package ir.obredex.location.gms

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineImpl
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult

class GoogleLocationEngineImpl(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
) : LocationEngineImpl<LocationCallback> {

    /**
     * This constructor builds the client from a context. The primary constructor takes a ready
     * client, so a different instance can be supplied.
     */
    constructor(context: Context) :
        this(LocationServices.getFusedLocationProviderClient(context))

    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        val listener = LastLocationListener(callback)
        // One listener object serves as both the success and the failure handler. A task completes
        // one way only, so the callback gets exactly one result.
        fusedLocationProviderClient.lastLocation.addOnSuccessListener(listener).addOnFailureListener(listener)
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        listener: LocationCallback,
        looper: Looper?,
    ) {
        fusedLocationProviderClient.requestLocationUpdates(request.toLocationRequest(), listener, looper)
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        pendingIntent: PendingIntent,
    ) {
        fusedLocationProviderClient.requestLocationUpdates(request.toLocationRequest(), pendingIntent)
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?) {
        // A null PendingIntent is ignored, and nothing is removed.
        pendingIntent?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
    }

    /**
     * Updates stop only for the same LocationCallback instance that was registered, normally the
     * one returned by createListener.
     */
    override fun removeLocationUpdates(listener: LocationCallback?) {
        listener?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
    }

    override fun createListener(callback: LocationEngineCallback<LocationEngineResult>): LocationCallback =
        LocationCallbackAdapter(callback)

    class LastLocationListener(
        private val callback: LocationEngineCallback<LocationEngineResult>,
    ) : OnSuccessListener<Location>, OnFailureListener {
        // A null location, meaning none is available, is still reported as success but with an
        // empty result rather than as a failure.
        override fun onSuccess(location: Location?) {
            callback.onSuccess(
                location?.let { LocationEngineResult.create(it) }
                    ?: LocationEngineResult.create(emptyList()),
            )
        }

        override fun onFailure(e: Exception) {
            callback.onFailure(e)
        }
    }

    private class LocationCallbackAdapter(
        private val callback: LocationEngineCallback<LocationEngineResult>,
    ) : LocationCallback() {
        /**
         * Each delivered batch becomes one Mapbox callback. A non-empty list is passed on whole,
         * and an empty batch is reported as a failure.
         */
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val locations = locationResult.locations
            if (locations.isNotEmpty()) {
                callback.onSuccess(LocationEngineResult.create(locations))
            } else {
                callback.onFailure(Exception("Unavailable location"))
            }
        }
    }

    private companion object {
        /**
         * The Mapbox request's interval, priority, fastestInterval, displacement and maxWaitTime
         * map one-to-one onto the builder. For example, priority 1 becomes 102.
         */
        fun LocationEngineRequest.toLocationRequest(): LocationRequest =
            LocationRequest.Builder(interval)
                .setPriority(toGmsPriority(priority))
                .setMinUpdateIntervalMillis(fastestInterval)
                .setMinUpdateDistanceMeters(displacement)
                .setMaxUpdateDelayMillis(maxWaitTime)
                .build()

        // Maps a Mapbox engine priority to the matching Play services priority value.
        private fun toGmsPriority(priority: Int): Int = when (priority) {
            // Only 0, 1 and 2 have their own mapping. Any other value, such as 3 or -1, becomes
            // 105.
            0 -> 100
            1 -> 102
            2 -> 104
            else -> 105
        }
    }
}
