/*
 * Exposes the region geometry to draw as LiveData, recomputed from the app navigation state and
 * the routing store's selected point. It registers with flux on creation and unregisters in
 * onCleared. Store change events arriving through handleEvent trigger a recompute.
 */
package app.region.overlay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.history4.AppStateSource
import app.res.AppComponent
import app.state2.NavigationRouteState
import app.store.IntPair
import app.store.RoutingDataSource
import com.mapbox.geojson.Geometry
import ir.obredex.domain.store.appnavigation.AppState

class GeometryViewModel(
    private val flux: AppComponent,
    private val navigationRouteStore: RoutingDataSource,
    private val appNavigationStore: AppStateSource
) : ViewModel(), MapEventHandler {

    private val geometry: MutableLiveData<Geometry?> = MutableLiveData()

    /**
     * Computes an initial value right away instead of waiting for the first event.
     */
    init {
        flux.register(this)
        refreshGeometry()
    }

    override fun onCleared() {
        flux.unregister(this)
    }

    private fun onNavigationRouteChange(event: Int) {
        refreshGeometry()
    }

    private fun onRefreshEvent(event: Int) {
        // Only a second value of 24 refreshes; other values are ignored.
        if (event == 24) {
            refreshGeometry()
        }
    }

    private fun refreshGeometry() {
        // In WaitForLocation and RouteLoading no value is posted, so observers keep the last
        // geometry.
        when (appNavigationStore.getCurrentStateItem().state) {
            AppState.WaitForLocation
            -> { // Waiting for current location. Do nothing.
            }
            AppState.RouteLoading
            -> { // Route is loading. Do nothing.
            }
            AppState.DiscoverGeometryResult -> {
                val selectedPoint = navigationRouteStore.getSelectedPoint()
                // Posts null when the selected point is absent or of another kind; postValue hands
                // the value to the main thread, so this may run on any thread.
                geometry.postValue(
                    (selectedPoint as? NavigationRouteState.SelectedPoint.GeometrySelectedPoint)
                        ?.geometry
                )
            }
            else -> {
                geometry.postValue(null)
            }
        }
    }

    fun getGeometry(): LiveData<Geometry?> = geometry

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Dispatches on the first value: 20 always refreshes, 200 passes the second value on for
        // filtering, and anything else is ignored.
        when (storeChangeEvent.first) {
            20 -> onNavigationRouteChange(
                storeChangeEvent.second
            )
            200 -> onRefreshEvent(storeChangeEvent.second)
        }
    }
}
