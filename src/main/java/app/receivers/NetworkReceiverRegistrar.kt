/*
 * Registers the GPS-state and connectivity broadcast receivers on the application context at most
 * once per instance. It checks a flag both before and inside a block synchronized on a private
 * lock.
 */
package app.receivers

import android.content.Context
import android.content.IntentFilter

class NetworkReceiverRegistrar(
    private val internetBroadcastReceiver: ConnectivityReceiver,
    private val locationStateBroadcastReceiver: GpsStateReceiver,
    private val appContext: Context,
) {
    private var registered: Boolean = false
    private val lock = Any()

    fun registerReceivers() {
        if (!registered) {
            synchronized(lock) {
                if (!registered) {
                    // The location receiver is asked to check the current location state once
                    // before it is registered.
                    locationStateBroadcastReceiver.checkLocationState(appContext)
                    appContext.registerReceiver(
                        locationStateBroadcastReceiver,
                        IntentFilter("android.location.PROVIDERS_CHANGED")
                    )
                    appContext.registerReceiver(
                        internetBroadcastReceiver,
                        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                    )
                    // The flag is set only after both registrations return, so if either one
                    // throws, a later call runs the whole sequence again, including the first
                    // registration.
                    registered = true
                }
            }
        }
    }
}
