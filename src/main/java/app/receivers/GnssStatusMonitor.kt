package app.receivers

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import gnss.LocationActionCreator

/**
 * To get the satellites used in the last location fix.
 */
class GnssStatusMonitor(private val context: Context, private val locationActionCreator: LocationActionCreator) {

    /**
     * One instance is created and then reused, so stop() unregisters exactly the callback that
     * start() registered.
     */
    private var satelliteCallback: GnssSatelliteCallback? = null


    /**
     * To start monitoring Gnss status
     */
    fun start() {
        //if SDK version is below Nougat do not do anything
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }
        // Repeated start() calls reuse the same callback instead of registering a second one.
        if (satelliteCallback == null) {
            satelliteCallback = GnssSatelliteCallback(locationActionCreator)
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Callbacks are delivered on the main thread through the main-looper Handler.
        locationManager.registerGnssStatusCallback(
            satelliteCallback!!,
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * To stop monitoring Gnss statuses
     */
    fun stop() {
        //if SDK version is below Nougat do not do anything
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }
        // Nothing is unregistered when start() never ran; the field is kept, so a later start()
        // registers the same instance again.
        if (satelliteCallback != null) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationManager.unregisterGnssStatusCallback(satelliteCallback!!)
        }
    }
}
