/*
 * Mirrors routing and saved-places store state into LiveData for the view, and forwards user
 * actions to action creators. Registering with the flux component at construction and
 * unregistering in onCleared bound the period in which handleEvent is called. handleEvent
 * dispatches on store codes to the private handlers, which read their results back from
 * routingStore. loadRoute only starts a request and its outcome arrives as an event, so loading
 * stays true until a handler or a missing location ends it. routeLatLng needs a selected point, so
 * every method using it assumes one.
 */
package di.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.auth.DistanceFormatter
import app.data.repository.NavigationRepositories
import app.format.TimeFormatter
import app.geo.StringResolver
import app.history4.AppStateSource
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.mapper.LatLngEntityMapper
import app.module.AppUtils
import app.navigation2.PointNavigationInfoActionCreator
import app.poi.model.PointShowingNavigationDetails
import app.res.AppComponent
import app.routing.DeleteSavedPlaceActionCreator
import app.routing.SavedPlacesViewModel
import app.state2.NavigationRouteState
import app.store.BundleSearchState
import app.store.CameraState
import app.store.IntPair
import app.store.RoutingDataSource
import app.store.SavedPlacesStateHolder
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LatLngZoomEntity

/**
 * The selected point's sheet: loads the way from the current location to the point (routing
 * store, code 200: 19 info received, 20 info error, 24 point selected) and acts on it; saved
 * places (code 100) decide whether the point is saved. The constructor is the one ViewModelFactory
 * builds.
 */
class NavigationViewModel(
    private val flux: AppComponent,
    private val application: Application,
    analytics: NavigationRepositories,
    private val savedPlacesActor: SavedPlacesViewModel,
    private val pointInfoActor: PointNavigationInfoActionCreator,
    private val stringResolver: StringResolver,
    latLngMapper: LatLngEntityMapper,
    private val distanceFormatter: DistanceFormatter,
    private val cameraStore: CameraState,
    private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
    private val routingStore: RoutingDataSource,
    private val savedPlacesStore: SavedPlacesStateHolder,
    private val appNavigationActions: AppNavigationActions,
    appStateSource: AppStateSource,
    bundleSearchState: BundleSearchState
) : ViewModel(), MapEventHandler {

    private val mutableRouteSummary = MutableLiveData<PointShowingNavigationDetails>()
    val routeSummary: LiveData<PointShowingNavigationDetails> = mutableRouteSummary
    private val mutableHasSavedPlace = MutableLiveData<Boolean>()
    val hasSavedPlace: LiveData<Boolean> = mutableHasSavedPlace
    private val mutableHasRoute = MutableLiveData<Boolean>()
    val hasRoute: LiveData<Boolean> = mutableHasRoute
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableErrorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage
    private val mutablePinSelected = MutableLiveData<Boolean>()
    /** True while the point's way is loaded for the first time. */
    val pinSelected: LiveData<Boolean> = mutablePinSelected
    private val mutableRouteResult = SingleLiveEvent<Unit>()
    val routeResult: LiveData<Unit> = mutableRouteResult

    /** The selected point; read only while a point is selected. */
    val routeLatLng: LatLngEntity
        get() = routingStore.selectedPoint!!.latLng

    /**
     * Registering before the first loadRoute ensures that the events answering that request reach
     * handleEvent.
     */
    init {
        flux.register(this)
        mutablePinSelected.value = true
        loadRoute()
    }

    fun loadRoute() {
        mutableLoading.value = true
        // The saved flag is set before the location check, so it is published even when no request
        // goes out. With no selected point, routeLatLng throws here first.
        mutableHasSavedPlace.value = savedPlace() != null
        // Without a known location no request is sent; loading goes back to false while hasRoute
        // and pinSelected keep their values.
        val origin = flux.locationStore.location ?: run {
            mutableLoading.value = false
            return
        }
        pointInfoActor.loadPointNavigationInfo(origin, routeLatLng)
    }

    private fun onInfoReceived() {
        // Without an origin detail the event is ignored and loading stays true.
        val detail = routingStore.originDetail ?: return
        val point = routingStore.selectedPoint
        // A geometry selection supplies its own title and address. Any other point takes its title
        // from the route detail, leaves address null, and has isGeometry false.
        val geometry = point as? NavigationRouteState.SelectedPoint.GeometrySelectedPoint
        mutableRouteSummary.value = PointShowingNavigationDetails(
            eta = TimeFormatter.formatDuration(application, detail.duration),
            distance = distanceFormatter.formatDistance(detail.distance).toString(),
            destinationName = geometry?.title ?: detail.destinationTitle,
            address = geometry?.address,
            isGeometry = geometry != null
        )
        mutableLoading.value = false
        mutablePinSelected.value = false
        mutableHasRoute.value = true
    }

    private fun onInfoError() {
        mutableLoading.value = false
        mutablePinSelected.value = false
        mutableHasRoute.value = false
        mutableErrorMessage.value = stringResolver.errorMessage(routingStore.exception)
    }

    private fun savedPlace() = savedPlacesStore.findSavedPlaceAt(routeLatLng.latitude, routeLatLng.longitude)

    /** Saves the point, or deletes the saved place standing there. */
    fun onSavePointClicked() {
        val saved = savedPlace()
        if (saved != null) deleteSavedPlaceActionCreator.deletePlace(saved)
        else savedPlacesActor.onPickCustomPlaceLocation(routeLatLng)
    }

    fun onShowOnMap(context: Context) = AppUtils.shareLocation(
        context, LatLngZoomEntity(routeLatLng.latitude, routeLatLng.longitude, cameraStore.cameraPosition?.zoom)
    )

    fun onCloseClick() = appNavigationActions.popToInitialState()

    fun onBackClick() = appNavigationActions.backPressed()

    override fun handleEvent(event: IntPair) {
        // This check runs for every event, before the routing filter. It is skipped when no point
        // is selected, since savedPlace reads routeLatLng and would throw.
        if (event.first == 100 && routingStore.selectedPoint != null) mutableHasSavedPlace.value = savedPlace() != null
        if (event.first != 200) return
        when (event.second) {
            19 -> onInfoReceived()
            20 -> onInfoError()
            // routeResult fires before the way is reloaded for the new point. pinSelected is not
            // set again, so after the first load it stays false.
            24 -> {
                mutableRouteResult.value = Unit
                loadRoute()
            }
        }
    }

    override fun onCleared() {
        // Unregistering here stops the component from calling handleEvent on a cleared view model.
        flux.unregister(this)
        super.onCleared()
    }
}
