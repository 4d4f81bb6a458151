/*
 * Passes each location change to the map controller with the view model's remaining route points,
 * throttled to at most one update per 50 ms.
 */
package app.navigation.route2

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.OnLocationChangeListener
import ir.obredex.navigation.ui.NavigationViewModel
import ir.obredex.navigation.ui.map.NavigationMapboxMapController

internal class NavigationLocationUpdater(
    private val navigationMap: NavigationMapboxMapController,
    private val navigationViewModel: NavigationViewModel
) : OnLocationChangeListener {

    private var lastUpdateTime = 0L

    override fun onLocationChanged(newLocation: LatLng) {
        val curTime = System.currentTimeMillis()
        // lastUpdateTime starts at 0, so the first location always passes; updates dropped by the
        // throttle are not replayed.
        if (curTime - lastUpdateTime >= 50) { // 20Hz
            val remaining = navigationViewModel.currentState.routePoints()
            navigationMap.updateLocation(remaining, newLocation)
            lastUpdateTime = curTime
        }
    }

    companion object {}
}
