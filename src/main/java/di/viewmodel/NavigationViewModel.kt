package di.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.format.TimeFormatter
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.module.AppUtils
import app.navigation2.PointNavigationInfoActionCreator
import app.poi.model.PointShowingNavigationDetails
import app.res.AppComponent
import app.routing.SavedPlacesViewModel
import app.state2.NavigationRouteState
import app.store.IntPair
import ir.obredex.domain.entity.LatLngEntity
import navigation.util.formatDistance

/**
 * The selected point's sheet: loads the way from the current location to the point (routing
 * store, code 200: 19 info received, 20 info error, 24 point selected) and acts on it.
 */
class NavigationViewModel(
    private val application: Application,
    private val flux: AppComponent,
    private val pointInfoActor: PointNavigationInfoActionCreator,
    private val appNavigationActions: AppNavigationActions,
    private val savedPlacesActor: SavedPlacesViewModel,
    private val stringResolver: StringResolver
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
        get() = flux.routingStore.selectedPoint!!.latLng

    init {
        flux.register(this)
        mutablePinSelected.value = true
        loadRoute()
    }

    fun loadRoute() {
        mutableLoading.value = true
        mutableHasSavedPlace.value = flux.routingStore.trafficEnabled == true
        val origin = flux.locationStore.location ?: return
        pointInfoActor.loadPointNavigationInfo(origin, routeLatLng)
    }

    private fun onInfoReceived() {
        val detail = flux.routingStore.originDetail ?: return
        val point = flux.routingStore.selectedPoint
        val geometry = point as? NavigationRouteState.SelectedPoint.GeometrySelectedPoint
        mutableRouteSummary.value = PointShowingNavigationDetails(
            eta = TimeFormatter.formatDuration(application, detail.duration),
            distance = formatDistance(application, detail.distance.toInt()),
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
        mutableErrorMessage.value = stringResolver.errorMessage(flux.routingStore.exception)
    }

    fun onSavePointClicked() = savedPlacesActor.onPickCustomPlaceLocation(routeLatLng)

    fun onShowOnMap(context: Context) = AppUtils.shareLocation(context, routeLatLng.toLatLngZoomEntity())

    fun onCloseClick() = appNavigationActions.popToInitialState()

    fun onBackClick() = appNavigationActions.backPressed()

    override fun handleEvent(event: IntPair) {
        if (event.first != 200) return
        when (event.second) {
            19 -> onInfoReceived()
            20 -> onInfoError()
            24 -> {
                mutableRouteResult.value = Unit
                loadRoute()
            }
        }
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }
}
