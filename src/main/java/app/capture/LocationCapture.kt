/*
 * Requests fixes from the GPS and network providers on the caller's Handler looper and appends
 * each fix as a JSON record under the key "locations". Minimum time and distance are both zero, so
 * every update a provider delivers is recorded. stop removes this listener from all providers in
 * one call. Optional fix fields become null when the location reports them absent.
 */
package app.capture

import androidx.core.location.LocationListenerCompat
import timber.log.Timber
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.SystemClock

internal class LocationCapture(
    context: Context,
    private val append: (String, String) -> Unit
) : LocationListenerCompat {
    private val locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    private val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

    fun start(handler: Handler) {
        val manager = locationManager ?: return
        providers.forEach { provider ->
            if (!manager.allProviders.contains(provider)) return@forEach
            try {
                manager.requestLocationUpdates(
                    provider,
                    MIN_UPDATE_TIME_MILLIS,
                    MIN_UPDATE_DISTANCE_METERS,
                    this,
                    handler.looper
                )
            } catch (error: Exception) {
                Timber.w(error, "Nav sensor capture could not listen to %s", provider)
            }
        }
    }

    fun stop() {
        try {
            locationManager?.removeUpdates(this)
        } catch (error: Exception) {
            Timber.w(error, "Nav sensor capture failed to remove location updates")
        }
    }

    override fun onLocationChanged(location: Location) {
        // The record holds both the receipt time (elapsedNanos) and the fix's own
        // elapsedRealtimeNanos; their difference gives the age of the fix when it was delivered.
        val json = LocationPayloadEncoder.buildLocationJson(
            elapsedNanos = SystemClock.elapsedRealtimeNanos(),
            epochMs = System.currentTimeMillis(),
            provider = location.provider ?: "unknown",
            latitude = location.latitude,
            longitude = location.longitude,
            altitude = if (location.hasAltitude()) location.altitude else null,
            speed = if (location.hasSpeed()) location.speed else null,
            bearing = if (location.hasBearing()) location.bearing else null,
            accuracy = if (location.hasAccuracy()) location.accuracy else null,
            verticalAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
                location.verticalAccuracyMeters
            } else {
                null
            },
            elapsedRealtimeNanos = location.elapsedRealtimeNanos,
        )
        append("locations", json)
    }

    private companion object {
        /**
         * Zero means no throttling, either by time or by distance.
         */
        private const val MIN_UPDATE_TIME_MILLIS = 0L
        private const val MIN_UPDATE_DISTANCE_METERS = 0f
    }
}
