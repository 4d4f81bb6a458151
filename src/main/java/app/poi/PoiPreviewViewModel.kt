/*
 * Tracks which map place is selected and whether its bottom sheet stays open, reacting to store
 * change events and map clicks. On creation it registers with flux as an event handler and
 * immediately replays event 34, so a pending place link is acted on. onCleared unregisters it and
 * disposes the pending work. handleEvent routes app-state changes (type 20) and navigation changes
 * (type 2000) to handlers that read the current app state from appNavigationStore and then update
 * selectedPoi or fire a one-shot dismiss. Map taps go through onFeatureClicked, which builds a
 * preview entity, hands it to poiActor and marks it selected.
 */
package app.poi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiActor
import app.geo.StringResolver
import app.geo.latLngToPoint
import app.geo.pointToEntity
import app.history2.BaseViewModel
import app.history4.AppStateSource
import app.poi.model.PoiOnMapData
import app.reports.AppLogger
import app.res.AppComponent
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.PoiDetailsState
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState
import app.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

class PoiPreviewViewModel(
    stringMapper: StringResolver,
    private val flux: AppComponent,
    private val poiActor: PoiActor,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val locationStore: NavigationLocationSource,
    private val poiStore: PoiDetailsState,
    private val appNavigationStore: AppStateSource
) : BaseViewModel(stringMapper), MapEventHandler {
    private val selectedPoiData = MutableLiveData<PoiOnMapData>()
    private val routeShapeData = SingleLiveEvent<FeatureCollection>()
    private val bottomSheetDismiss = SingleLiveEvent<Boolean>()
    private val disposables = CompositeDisposable()

    val selectedPoi: LiveData<PoiOnMapData>
        get() = selectedPoiData
    val routeShape: LiveData<FeatureCollection>
        get() = routeShapeData
    val bottomSheetDismissEvents: LiveData<Boolean>
        get() = bottomSheetDismiss

    private fun dismissBottomSheet() {
        bottomSheetDismiss.value = true
    }

    /**
     * GeoJSON stores a point as [longitude, latitude], so index 1 is latitude and index 0 is
     * longitude. A failure to read them yields null, and a non-point geometry is logged as an
     * error and also yields null.
     */
    private fun featureToLatLng(feature: Feature, poiId: String): LatLng? {
        return when (val geometry = feature.geometry()) {
            is Point -> {
                try {
                    val lat = geometry.coordinates()[1]!!
                    val lng = geometry.coordinates()[0]!!
                    LatLng(lat, lng)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            else -> {
                val msg = "Poi(id: $poiId) feature is not a Point, it is ${feature.geometry()}"
                AppLogger.getInstance().logError(IllegalStateException(msg))
                null
            }
        }
    }

    /**
     * The appState argument is not read; the branch is chosen from the store's current state.
     */
    private fun onAppStateChanged(appState: Int) {
        when (appNavigationStore.getCurrentStateItem().state) {
            AppState.PoiBottomSheetPreview -> {
                poiStore.poi?.let { poi ->
                    updateSelectedPoi(poi)
                }
            }
            AppState.PoiBottomSheetDetails -> {
                // No op:
            }
            else -> {
                // In the three walking navigation states the sheet stays up, yet the selection is
                // still cleared below.
                if (appNavigationStore.getCurrentStateItem().state == AppState.NavigationWalkingOverview ||
                    appNavigationStore.getCurrentStateItem().state == AppState.NavigationWalking ||
                    appNavigationStore.getCurrentStateItem().state == AppState.NavigationWalkPreview
                ) {
                } else {
                    dismissBottomSheet()
                }
                clearSelectedPoi()
            }
        }
    }

    private fun onNavigationStateChanged(navState: Int) {
        // Codes 1, 2, 12 and 41 refresh the selection from poiStore, but only while a place sheet
        // state is current.
        when (navState) {
            1,
            2,
            12,
            41 -> {
                if (appNavigationStore.getCurrentStateItem().isPoiSheetState()) {
                    updateSelectedPoi(poiStore.poi)
                }
            }
            // A place link was received: its place is loaded from the user's position, and the link consumed.
            34 -> poiStore.bookmarkState?.deepLinkPoiId?.let {
                poiActor.loadPoiForDeepLink(it, locationStore.location)
                poiActor.onDeepLinkConsumed()
            }
        }
    }

    private fun clearSelectedPoi() {
        // While a place sheet is in preview or details state, the selection is kept.
        when (appNavigationStore.getCurrentStateItem().state) {
            AppState.PoiBottomSheetPreview, AppState.PoiBottomSheetDetails -> {
                //no-op
            }
            else -> {
                selectedPoiData.value = null
            }
        }
    }

    private fun isPoiSelectable(): Boolean {
        return when (appNavigationStore.getCurrentStateItem().state) {
            // Map taps select a place only in these five states; onFeatureClicked ignores taps in
            // any other state.
            AppState.PoiBottomSheetPreview, AppState.FreeRoam, AppState.DiscoverGeometryResult, AppState.PinSelected, AppState.ExploreFeed -> true
            else -> false
        }
    }

    private fun hidePreview() {
        val appState = appNavigationStore.getCurrentStateItem().state
        // Only the preview state is closed, by acting as a back press; in any other state this
        // does nothing.
        if (appState != AppState.PoiBottomSheetPreview) return
        poiActor.onBackPressed()
    }

    private fun updateSelectedPoi(poi: PoiEntity?) {
        val location = poi?.location
        // A place without a location clears the selection just as a null place does; a missing
        // name becomes an empty string.
        if (poi == null || location == null) {
            selectedPoiData.value = null
            return
        }
        selectedPoiData.value = PoiOnMapData(poi.name ?: "", poi.id, location.pointToEntity())
    }

    override fun onCleared() {
        // Unregistering first stops further handleEvent calls before pending work is disposed.
        flux.unregister(this)
        disposables.dispose()
        super.onCleared()
    }

    fun loadRouteShape(routeId: String) {
        // Requires ptPoiInfo, its crossingRoutes and a route with this id; if any of them is
        // missing, a NullPointerException is thrown. A route without a shape dismisses the sheet
        // instead of emitting a shape.
        val ptPoiInfo = poiStore.ptPoiInfo!!
        val route = ptPoiInfo.crossingRoutes!!.firstOrNull { route ->
            route.routeId == routeId
        }!!
        val routeShapeFeature = route.shape
        if (routeShapeFeature == null) {
            dismissBottomSheet()
        } else {
            routeShapeData.value = routeShapeFeature
        }
    }

    fun onFeatureClicked(clickedFeature: Feature, clickedLatLng: LatLng) {
        if (!isPoiSelectable()) return
        clearSelectedPoi()
        val properties = clickedFeature.properties()
        // The name prefers title_fa, then name, then an empty string.
        val name = properties?.get("title_fa")?.asString
            ?: clickedFeature.properties()?.get("name")?.asString ?: ""
        val poiId = clickedFeature.properties()?.get("id")?.asString
        // Without an id no place is opened; the tap is only logged as a warning with its name and
        // position.
        if (poiId.isNullOrBlank()) {
            AppLogger.getInstance().logWarning(
                IllegalStateException("We can't open POI Page because there is no poi.id. name: $name, latlng: ${featureToLatLng(
                    clickedFeature,
                    "null"
                )}").toString()
            )
        } else {
            // The feature's own point is preferred, and the tapped position is the fallback when
            // that point can't be read.
            val latLng = featureToLatLng(clickedFeature, poiId) ?: clickedLatLng
            mapAndroidAnalyticsManager.logSearch(poiId)
            val point = latLng.latLngToPoint()
            val poi = PoiEntity.Preview(poiId, name, location = point)
            poiActor.onPoiClicked(PoiClickActionMeta(poi, locationStore.location), disposables)
            updateSelectedPoi(poi)
        }
    }

    fun onPreviewDismissed() {
        hidePreview()
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Events are dispatched by the type of the store that changed
        when (storeChangeEvent.first) {
            20 -> onAppStateChanged(storeChangeEvent.second)
        }

        // Type 2000 is checked apart from the when, so an event of that type reaches
        // onNavigationStateChanged with its second value as the navigation code.
        if (storeChangeEvent.first == 2000) {
            onNavigationStateChanged(storeChangeEvent.second)
        }
    }

    init {
        // Registration comes first so that events arriving after creation reach handleEvent.
        flux.register(this)
        // A place link received before this view model (made once the map's style loads) is taken up now.
        onNavigationStateChanged(34)
    }
}
