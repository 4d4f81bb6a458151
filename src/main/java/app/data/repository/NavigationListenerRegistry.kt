/*
 * Registers navigation and location listeners, and sets two route listeners together in one call.
 */
package app.data.repository

interface NavigationListenerRegistry {
    fun addNavigationListener(navigationListener: NavigationActionType)
    fun addLocationListener(locationListener: NavigationState)
    fun setRouteListeners(sessionListener: DeviceType, sessionConfigListener: CarStateEvent)
}
