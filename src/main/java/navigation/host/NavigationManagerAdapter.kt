/*
 * Adapts the car library's NavigationManager to NavigationSession, forwarding each call directly
 * and wrapping the app's NavigationCallback in a NavigationManagerCallback. The mapping crosses
 * names: the stop-navigation request arrives as onResume and auto-drive-enabled arrives as
 * onPause, and AndroidAutoNavigationHost is written around exactly that pairing.
 */
package navigation.host

import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.NavigationManagerCallback
import androidx.car.app.navigation.model.Trip

class NavigationManagerAdapter(
    private val navigationManager: NavigationManager,
) : NavigationSession {
    override fun setCallback(callback: NavigationCallback) {
        navigationManager.setNavigationManagerCallback(CallbackAdapter(callback))
    }

    override fun clearCallback() {
        navigationManager.clearNavigationManagerCallback()
    }

    override fun sendTrip(trip: Trip) {
        navigationManager.updateTrip(trip)
    }

    override fun navigationStarted() {
        navigationManager.navigationStarted()
    }

    override fun navigationEnded() {
        navigationManager.navigationEnded()
    }

    private class CallbackAdapter(
        private val callback: NavigationCallback,
    ) : NavigationManagerCallback {
        override fun onStopNavigation() = callback.onResume()

        override fun onAutoDriveEnabled() = callback.onPause()
    }
}
