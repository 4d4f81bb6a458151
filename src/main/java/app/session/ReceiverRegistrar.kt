/*
 * Registers the location-provider and connectivity receivers on the application context once per
 * instance.
 */
package app.session

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager

/**
 * Registers the location-state and connectivity BroadcastReceivers at most once.
 */
class ReceiverRegistrar(
    private val internetBroadcastReceiver: InternetBroadcastReceiver,
    private val locationStateBroadcastReceiver: LocationStateBroadcastReceiver,
    private val appContext: Context
) {

    private var registered = false
    private val lock = Any()

    fun register() {
        // This check runs without the lock; the second check inside the lock stops two threads
        // that both got past this point from registering twice.
        if (registered) return

        synchronized(lock) {
            if (registered) return

            // The location receiver is initialized before it is registered, so initialize() runs
            // before any broadcast can be delivered.
            locationStateBroadcastReceiver.initialize(appContext)
            appContext.registerReceiver(
                locationStateBroadcastReceiver,
                IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            )
            appContext.registerReceiver(
                internetBroadcastReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )

            // Set only after both registerReceiver calls return.
            registered = true
        }
    }
}
