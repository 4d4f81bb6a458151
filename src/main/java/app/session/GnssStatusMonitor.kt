/*
 * Starts and stops satellite status updates delivered on the main looper, creating one callback on
 * the first start and reusing it for later starts and for stop.
 */
package app.session

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import location.LocationActionCreator

/**
 * Registers/unregisters a GnssStatus.Callback on API >= 24; no-op on lower API levels.
 */
class GnssStatusMonitor(
    private val context: Context,
    private val locationActionCreator: LocationActionCreator
) {
    private var callback: GnssSatelliteCallback? = null

    fun start() {
        // Both methods return early below API 24, where registerGnssStatusCallback does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        if (callback == null) {
            callback = GnssSatelliteCallback(locationActionCreator)
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.registerGnssStatusCallback(
            callback!!,
            Handler(Looper.getMainLooper())
        )
    }

    fun stop() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        if (callback != null) {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Unregisters the same instance that start() registered; the field is kept, so a later
            // start() reuses it.
            locationManager.unregisterGnssStatusCallback(callback!!)
        }
    }
}
