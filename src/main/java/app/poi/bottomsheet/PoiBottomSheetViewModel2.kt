/*
 * Keeps the POI preview shown on the map in step with map clicks and app-state events. It
 * registers with the dispatcher at construction and unregisters in onCleared, and events arrive
 * through onResultReceived. A click builds a preview entity, asks poiActor to show the POI and
 * publishes PoiOnMapData through previewFlow, while state events refresh or clear that preview.
 * shapeFlow carries a crossing route's shape, and booleanFlow only ever receives true. Every value
 * is sent with postValue, so these can be called from any thread.
 */
package app.poi.bottomsheet

import app.data.repository.NavigationRepositories
import analytics.ResultHandler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.livedata.LiveEvent
import app.reports.AppLogger
import app.navigation.AppNavigationStore
import app.poi.model.PoiOnMapData
import app.resource.Dispatcher2
import app.store.NavigationLocationSource
import app.store.PoiStore
import app.store.StoreChangeEvent
import app.utils.StringMapper
import app.utils.toLatLng
import app.utils.toPoint
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState
import poi.action.PoiActor
import ui.BaseStateViewModel

class PoiBottomSheetViewModel2(
    stringMapper: StringMapper,
    private val flux: Dispatcher2,
    private val poiActor: PoiActor,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val locationStore: NavigationLocationSource,
    private val poiStore: PoiStore,
    private val appNavigationStore: AppNavigationStore,
) : BaseStateViewModel(stringMapper), ResultHandler {

    private val booleanLiveData: LiveEvent<Boolean> = LiveEvent()
    private val previewLiveData: MutableLiveData<PoiOnMapData?> = MutableLiveData()
    private val shapeLiveData: LiveEvent<FeatureCollection> = LiveEvent()

    /**
     * Handed to poiActor.showPoi on each click and disposed in onCleared.
     */
    private val poiMetaStore = io.reactivex.disposables.CompositeDisposable()

    init {
        flux.register(this)
    }

    val booleanFlow: LiveData<Boolean>
        get() = booleanLiveData

    val shapeFlow: LiveData<FeatureCollection>
        get() = shapeLiveData

    val previewFlow: LiveData<PoiOnMapData?>
        get() = previewLiveData

    private fun emitBooleanTrue() {
        booleanLiveData.postValue(true)
    }

    /**
     * Returns the feature's own position, or null when its geometry is not a Point (logged as an
     * error) or reading the coordinates throws. GeoJSON orders coordinates as [longitude,
     * latitude], so [51.4, 35.7] becomes LatLng(35.7, 51.4).
     */
    private fun pointToLatLng(
        feature: Feature,
        poiId: String
    ): LatLng? {
        if ((feature.geometry() as? Point) == null) {
            val e = IllegalStateException(
                "Poi(id: $poiId) feature is not a Point, it is ${feature.geometry()}"
            )
            AppLogger.getInstance().logError(e)
            return null
        }
        var point: Point? = null
        try {
            point = feature.geometry() as Point
            return LatLng(point.coordinates()[1]!!, point.coordinates()[0]!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The preview state rebuilds the preview from poiStore.selectedPoi, and the details state
     * leaves it alone. Any other state posts true unless a walking navigation state is active,
     * then clears the preview. That clear always posts null here, because the state is neither
     * sheet state.
     */
    private fun handleStateChange(changeType: Int) {
        when (appNavigationStore.appStateBundle.state) {
            AppState.PoiBottomSheetPreview -> {
                poiStore.selectedPoi?.let(::updatePreview)
            }
            AppState.PoiBottomSheetDetails -> {
            }
            else -> {
                if (appNavigationStore.appStateBundle.state != AppState.NavigationWalkingOverview
                    && appNavigationStore.appStateBundle.state != AppState.NavigationWalking
                    && appNavigationStore.appStateBundle.state != AppState.NavigationWalkPreview
                ) {
                    emitBooleanTrue()
                }
                clearPoiSelection()
            }
        }
    }

    private fun handleNavigationChange(data: Int) {
        // Only these change types refresh the preview, and only while navigation is active.
        if (data != 1 && data != 2 && data != 12 && data != 41) {
            return
        }

        val state = appNavigationStore.appStateBundle

        if (!state.isNavigationActive) {
            return
        }

        updatePreview(poiStore.selectedPoi)
    }

    /**
     * Leaves the preview alone while the sheet is in its preview or details state; otherwise posts
     * null.
     */
    private fun clearPoiSelection() {
        val state = appNavigationStore.appStateBundle.state
        if (state == AppState.PoiBottomSheetPreview
            || state == AppState.PoiBottomSheetDetails
        ) {
            return
        }
        previewLiveData.postValue(null)
    }

    /**
     * States in which onFeatureClicked acts; clicks in any other state are ignored.
     */
    private fun isPoiStateVisible(): Boolean = appNavigationStore.appStateBundle.state in listOf(
        AppState.PoiBottomSheetPreview,
        AppState.FreeRoam,
        AppState.DiscoverGeometryResult,
        AppState.PinSelected,
        AppState.ExploreFeed,
    )

    /**
     * Dismisses only while the preview is showing; in any other state the call does nothing.
     */
    private fun onPreviewBack() {
        if (appNavigationStore.appStateBundle.state != AppState.PoiBottomSheetPreview) return
        poiActor.dismissPreview()
    }

    /**
     * Posts null when the POI or its location is missing; otherwise posts the name (empty if
     * null), the id and the position.
     */
    private fun updatePreview(poi: PoiEntity?) {
        val p = poi?.location
        if (poi == null || p == null) {
            previewLiveData.postValue(null)
            return
        }
        previewLiveData.postValue(PoiOnMapData(poi.name ?: "", poi.id, p.toLatLng()))
    }

    override fun onCleared() {
        flux.unregister(this)
        poiMetaStore.dispose()
        super.onCleared()
    }

    /**
     * Requires poiStore.ptPoiInfo, its crossingRoutes and a route with this routeId to exist; each
     * !! throws otherwise. A route without a shape posts true on booleanFlow instead of a shape.
     */
    fun showCrossingRoute(routeId: String) {
        val ptPoiInfo = poiStore.ptPoiInfo!!
        val characteristics =
            ptPoiInfo.crossingRoutes!!.find { it.routeId == routeId }!!
        val sharp = characteristics.shape
        if (sharp == null) {
            emitBooleanTrue()
            return
        }
        shapeLiveData.postValue(sharp)
    }

    /**
     * The name comes from title_fa, then name, then empty. clearPoiSelection runs before the id
     * check, so outside the preview state a click without an id still drops the old preview and
     * only logs a warning. The position prefers the feature's Point geometry over the clicked
     * LatLng, and analytics is logged only once the id is known.
     */
    fun onFeatureClicked(
        clickedFeature: Feature,
        clickedLatLng: LatLng
    ) {
        if (!isPoiStateVisible()) {
            return
        }
        clearPoiSelection()
        val properties = clickedFeature.properties()
        val name = properties?.get("title_fa")?.asString
            ?: properties?.get("name")?.asString ?: ""
        val poiId = properties?.get("id")?.asString
        if (poiId.isNullOrBlank()) {
            val e = IllegalStateException(
                "We can't open POI Page because there is no poi.id. name: $name, latlng: ${
                    pointToLatLng(
                        clickedFeature,
                        "null"
                    )
                }"
            )
            AppLogger.getInstance().logWarning(e)
            return
        }
        val preLatLng = pointToLatLng(
            clickedFeature,
            poiId
        ) ?: clickedLatLng
        mapAndroidAnalyticsManager.logPoiClick(poiId, "map")
        val point = preLatLng.toPoint()
        val preview = PoiEntity.Preview(
            poiId, name, point = point
        )
        poiActor.showPoi(
            PoiClickActionMeta(
                preview,
                locationStore.currentLocation
            ), poiMetaStore
        )
        updatePreview(preview)
    }

    fun onPreviewDismissed() {
        onPreviewBack()
    }

    /**
     * Event type 20 goes to state handling and 2000 goes to navigation handling, each with the
     * event value; other types are ignored.
     */
    override fun onResultReceived(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.type) {
            20 -> handleStateChange(storeChangeEvent.value)
        }
        when (storeChangeEvent.type) {
            2000 -> handleNavigationChange(storeChangeEvent.value)
        }
    }

}
