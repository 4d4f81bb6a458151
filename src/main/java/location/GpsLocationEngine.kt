/*
 * Supplies Mapbox location-engine fixes from Android's LocationManager, using only the GPS
 * provider. Every request first checks that GPS is enabled. Each path reports a disabled provider
 * in its own way: a failure callback, the listener's onProviderDisabled, or an exception.
 * createListener adapts a Mapbox callback into the LocationListener that the listener-based
 * request and removal methods take, and GpsLocationListener forwards each fix to that callback.
 * Callers must hold location permission, because the lint check is suppressed and LocationManager
 * refuses these calls without it.
 */
package location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineImpl
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult

class GpsLocationEngine(context: Context) : LocationEngineImpl<LocationListener> {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        if (!isGpsEnabled()) {
            callback.onFailure(Exception("GPS provider is unavailable or disabled"))
        } else {
            // A null last-known fix is still reported through onSuccess, as a result with an empty
            // location list, so callers must handle an empty result rather than expect onFailure.
            val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            callback.onSuccess(
                    location?.let { notNullLocation ->
                        LocationEngineResult.create(notNullLocation)
                    } ?: run {
                        LocationEngineResult.create(emptyList())
                    }
                )
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        listener: LocationListener,
        looper: Looper?
    ) {


        if (!isGpsEnabled()) {
            // Reports the disabled provider to the listener instead of registering it; a
            // GpsLocationListener turns this into its callback's onFailure.
            listener.onProviderDisabled(LocationManager.GPS_PROVIDER)
        } else {
            // The interval is in milliseconds and the displacement in metres; a null looper falls
            // back to the main looper, so listener calls then arrive on the main thread.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, request.interval,
                request.displacement.toFloat(), listener, looper ?: Looper.getMainLooper()
            )
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent) {
        if (!isGpsEnabled()) {
            throw IllegalStateException("GPS provider is unavailable or disabled")
        } else {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                request.interval,
                request.displacement.toFloat(),
                pendingIntent
            )
        }
    }

    override fun removeLocationUpdates(listener: LocationListener?) {
        listener?.let {
            locationManager.removeUpdates(it)
        }
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?) {
        pendingIntent?.let {
            locationManager.removeUpdates(it)
        }
    }

    override fun createListener(callback: LocationEngineCallback<LocationEngineResult>): LocationListener {
        return GpsLocationListener(callback)
    }

    /**
     * Any IllegalArgumentException from the provider lookup counts as disabled, so callers take
     * the same failure path as with GPS switched off.
     */
    private fun isGpsEnabled(): Boolean {
        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    class GpsLocationListener(private val callback: LocationEngineCallback<LocationEngineResult>) :
        LocationListener {
        override fun onLocationChanged(location: Location) {
            callback.onSuccess(LocationEngineResult.create(location))
        }

        override fun onProviderDisabled(provider: String) {
            callback.onFailure(Exception("GPS provider is unavailable or disabled"))
        }

        override fun onProviderEnabled(provider: String) {}

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
        }
    }
}
