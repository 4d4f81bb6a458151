/*
 * Receives navigation state changes, user actions and car events. The explicit imports make
 * DeviceType and NavigationState resolve to the app.data.repository types, not to this package's
 * enums of the same name.
 */
package analytics

import app.data.repository.DeviceType
import app.data.repository.NavigationState

interface NavigationCallbacks {
    fun onNavigationState(state: NavigationState)
    fun onNavigationAction(action: NavigationAction)
    fun onCarEvent(deviceType: DeviceType, event: CarEvent)
}
