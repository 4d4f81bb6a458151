/*
 * Forwards map location changes to the navigation map together with the view model's current route
 * points, and drops any change that arrives within 50 ms of the last forwarded one.
 */
package navigation

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.OnLocationChangeListener
import ir.obredex.navigation.ui.NavigationViewModel
import ir.obredex.navigation.ui.map.NavigationMap

class NavigationLocationListener(
    private val navigationMap: NavigationMap,
    private val navigationViewModel: NavigationViewModel
) :
    OnLocationChangeListener {
    private var lastUpdateTime = 0L

    override fun onLocationChanged(lng: LatLng) {
        val currentTime = System.currentTimeMillis()
        // lastUpdateTime starts at 0, so the first change always passes; skipped changes are
        // dropped, not delayed.
        if (currentTime - lastUpdateTime >= UPDATE_INTERVAL_MILLIS) {
            val routePoints =
                navigationViewModel.currentState.routePoints
            navigationMap.updateLocation(routePoints, lng)
            lastUpdateTime = currentTime
        }
    }

    companion object {
        private const val UPDATE_INTERVAL_MILLIS = 50L
    }
}
