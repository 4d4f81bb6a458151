/*
 * Chooses a location engine for the app. It picks the Google Play services fused provider when its
 * classes load and the device reports Play services as usable, and otherwise picks the Mapbox
 * fused engine. Either engine is wrapped in a LocationEngineProxy, so callers always get the same
 * type.
 */
package ir.obredex.location.gms

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineProxy
import com.mapbox.mapboxsdk.location.engine.MapboxFusedLocationEngineImpl

object GmsLocationEngineFactory {

    private const val GOOGLE_LOCATION_SERVICES =
        "com.google.android.gms.location.LocationServices"

    // Also used as the signal to verify that Google Play services are present.
    private const val GOOGLE_API_AVAILABILITY =
        "com.google.android.gms.common.GoogleApiAvailability"

    /**
     * Class.forName both loads and initializes the class. Only ClassNotFoundException is caught,
     * so any other loading error reaches the caller.
     */
    private fun isOnClasspath(className: String): Boolean =
        try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    fun getBestLocationEngine(context: Context): LocationEngine {
        // Both engines receive the application context, so they keep no reference to the caller's
        // Activity or Service context.
        val appContext = context.applicationContext
        var gmsAvailable = isOnClasspath(GOOGLE_LOCATION_SERVICES)
        // The device check runs only when its class is present. If LocationServices loads but
        // GoogleApiAvailability does not, gmsAvailable stays true without any device check.
        if (isOnClasspath(GOOGLE_API_AVAILABILITY)) {
            val playServicesReady =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
            gmsAvailable = gmsAvailable && playServicesReady
        }

        return if (gmsAvailable) {
            LocationEngineProxy(GoogleLocationEngineImpl(appContext))
        } else {
            LocationEngineProxy(MapboxFusedLocationEngineImpl(appContext))
        }
    }
}
