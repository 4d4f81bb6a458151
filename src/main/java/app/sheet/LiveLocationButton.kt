/*
 * Wires the live-location floating action button. A click checks location permission and logs the
 * toggle with that result and the last known position. Without permission it stops there. With
 * permission it schedules a current-location suggestion on the main thread half a second later and
 * immediately opens the live-location bottom sheet.
 */
package app.sheet

import android.os.Handler
import android.os.Looper
import android.view.View
import app.data.repository.NavigationRepositories
import app.location3.AppNavigationActions
import app.mapscreen.NavigationViewModel
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import ir.weldazo.MainActivity

class LiveLocationButton(private val mainActivity: MainActivity,
                         private val homeViewModel: NavigationViewModel,
                         private val liveLocationViewModel: LiveLocationViewModel,
                         private val analyticsManager: NavigationRepositories,
                         private val appNavigationActionCreator: AppNavigationActions,
                         fabLiveLocation: ExtendedFloatingActionButton) {

    init {
        fabLiveLocation.setOnClickListener { onFabClicked(it) }
    }

    private fun onFabClicked(it: View) {
        onLiveLocationClicked()
    }

    private fun onLiveLocationClicked() {
        val isPermissionGranted = homeViewModel.checkLocationPermission()
        analyticsManager.logLocationToggle(isPermissionGranted, homeViewModel.getLastLatLng())
        if (!isPermissionGranted) {
            return
        }
        // The bottom sheet below is shown first, and the location request runs only after this 500
        // ms delay on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                fetchLiveLocation()
            }, 500
        )
        val liveLocationFragment = LiveLocationFragment()
        liveLocationFragment.show(
            mainActivity.supportFragmentManager,
            "LiveLocationBottomSheet"
        )
    }

    private fun fetchLiveLocation() {
        homeViewModel.suggestCurrentLocation()
    }

    companion object

}
