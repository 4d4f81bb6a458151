/*
 * Connects the map-layers screen to the app's stores: it registers with the app component when
 * created and unregisters when cleared. In between, it gets store-change pairs through
 * handleEvent. The first value of each pair picks the store and the second picks the kind of
 * change. Handlers read the current values from LayersState and SavedPlacesStateHolder, turn them
 * into UI-ready lists, and publish them through read-only LiveData. User actions flow the other
 * way, to MapLayersPresenter and NavigationStateActions, and are logged on the way. Their results
 * come back as later store events rather than as return values.
 */
package ir.obredex.presentation.layers

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.history2.BaseViewModel
import app.key.CacheKey
import app.key.ModelIdKey
import app.key.PairKey
import app.key.ResourceKey
import app.key.SourceKey
import app.livedata.SingleLiveEvent
import app.navigation2.NavigationStateActions
import app.res.AppComponent
import app.res.R
import app.store.IntPair
import app.store.LayersState
import app.store.SavedPlacesStateHolder
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.layers.LayerDetailsEntity
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState
import layers.MapLayersPresenter
import io.reactivex.disposables.CompositeDisposable

class LayersViewModel(
    private val flux: AppComponent,
    stringMapper: StringResolver,
    private val layersStore: LayersState,
    private val layersActor: MapLayersPresenter,
    private val savedPlacesStore: SavedPlacesStateHolder,
    private val navigationStateActor: NavigationStateActions,
    private val analyticsManager: NavigationRepositories
) : BaseViewModel(stringMapper), MapEventHandler {


    /**
     * Disposed in onCleared, so anything added here ends with the view model.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val representationsLive = MutableLiveData<List<CacheKey>>()
    private val layersEnabledLive = MutableLiveData<Boolean>()
    private val mapTitleLive = MutableLiveData<String>()
    private val layerItemsLive = MutableLiveData<List<Pair<String, Boolean>>>()
    private val savedPlacesLive = MutableLiveData<List<SavedPlaceEntity>>()
    private val loadingLive = MutableLiveData<Boolean>()
    /**
     * A SingleLiveEvent, so a fallback URL from onMapRepresentationSelected reaches observers as a
     * one-off event rather than a value replayed to later observers.
     */
    private val pendingUrlLive = SingleLiveEvent<String>()

    /**
     * Paired with unregister in onCleared; without it, store events would keep reaching a cleared
     * view model.
     */
    init {
        flux.register(this)
    }

    val representations: LiveData<List<CacheKey>> get() = representationsLive

    val loadingState: LiveData<Boolean> get() = loadingLive

    val savedPlaces: LiveData<List<SavedPlaceEntity>> get() = savedPlacesLive

    val mapTitle: LiveData<String> get() = mapTitleLive

    val layersEnabled: LiveData<Boolean> get() = layersEnabledLive

    val pendingUrl: LiveData<String> get() = pendingUrlLive

    val layerItems: LiveData<List<Pair<String, Boolean>>> get() = layerItemsLive

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        flux.unregister(this)
    }

    /**
     * Rebuilds the saved-places list right away instead of waiting for an app event to do it.
     */
    fun updateAllLayers(allLayers: Map<String, Boolean>) {
        layersActor.initLayers(allLayers, layersStore.isLoading)
        refreshSavedPlaces()
    }

    /**
     * Flips the layer's current visibility, looked up by transformKey. A visible layer is logged
     * and then hidden, and a hidden one is shown. The toggle request itself goes out by id.
     */
    fun toggleLayer(item: ResourceKey) {
        val visible = layersStore.isLayerVisible(item.transformKey)
        analyticsManager.logShortcutRemoved(item.id, item.signature, !visible)
        layersActor.setDynamicLayerVisibility(item.toLayerDetails().id, !visible)
    }

    /**
     * The reloaded representations come back through the RepresentationsUpdated event, not from
     * this call.
     */
    fun commitLayerChanges() {
        layersActor.loadMapRepresentations(layersStore.isLoading)
    }

    /**
     * Taps are ignored unless the app is in one of the explore states that isExploreState accepts.
     */
    fun onMapPressed(lat: Double, lon: Double) {
        if (isExploreState()) {
            navigationStateActor.selectPoint(LatLngEntity(lat, lon), true)
        }
    }

    /**
     * A representation that allows remote use hands its fallbackUrl to the UI instead of switching
     * the map.
     */
    fun onMapRepresentationSelected(mapRepresentation: SourceKey) {
        analyticsManager.logWarning(mapRepresentation.id, mapRepresentation.mimeType)
        if (mapRepresentation.isAllowRemote) pendingUrlLive.value = mapRepresentation.fallbackUrl
        else layersActor.changeMapRepresentation(mapRepresentation.id)
    }

    /**
     * Pairs whose first value matches neither Layers nor App are dropped silently.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            Layers -> onLayersStoreChanged(storeChangeEvent.second)
            App -> onAppEvent(storeChangeEvent.second)
        }
    }

    /**
     * Any other app index is ignored.
     */
    private fun onAppEvent(idx: Int) {
        when (idx) {
            // saved places changed
            4, 5, 15, 16 ->
                refreshSavedPlaces()
        }
    }

    /**
     * Reads the app state at call time, so a tap is judged against the state current at that
     * moment.
     */
    private fun isExploreState(): Boolean {
        val appState = flux.appStateStore.getCurrentStateItem().state
        return appState == AppState.PoiBottomSheetPreview || appState == AppState.FreeRoam ||
            appState == AppState.ExploreFeed || appState == AppState.DiscoverGeometryResult ||
            appState == AppState.PinSelected
    }

    private fun LayerDetailsEntity.isLayerEnabled(): Boolean {
        return layersStore.isLayerVisible(layerPrefix)
    }

    /**
     * The enabled flag is captured when the item is built, from the layer's prefix, so it goes
     * stale until the list is rebuilt.
     */
    private fun LayerDetailsEntity.toLayerItem(): ResourceKey {
        return ResourceKey(id, image, name, layerPrefix, isLayerEnabled())
    }

    /**
     * The reverse mapping used by toggleLayer, with transformKey becoming the layer prefix.
     */
    private fun ResourceKey.toLayerDetails(): LayerDetailsEntity {
        return LayerDetailsEntity(id, signature, sourcePath, transformKey)
    }

    /**
     * Builds the list in this order: a title header, one PairKey holding both representations,
     * then the dynamic layers of whichever one matches layersStore.selectedLayer. For example,
     * with selectedLayer "normal" the list is: title, PairKey(satellite not selected, normal
     * selected), then each of normal's dynamic layers.
     */
    private fun MapRepresentationsResponseEntity.buildRepresentationItems(): ArrayList<CacheKey> {
        val items = ArrayList<CacheKey>()
        val locationTitle = stringMapper.getString(R.string.map_representations_title)
        items.add(ModelIdKey(locationTitle))
        val satellite = satelliteRepresentation
        val isSatellite =
            (layersStore.selectedLayer == MAP_REPRESENTATION_SATELLITE)
        val satelliteKey = SourceKey(
            MAP_REPRESENTATION_SATELLITE, satellite.image, satellite.name,
            satellite.disabled, satellite.disabledMessage, isSatellite
        )
        val normal = normalRepresentation
        val isNormal =
            (layersStore.selectedLayer == MAP_REPRESENTATION_NORMAL)
        val normalKey = SourceKey(
            MAP_REPRESENTATION_NORMAL, normal.image, normal.name,
            normal.disabled, normal.disabledMessage, isNormal
        )
        items.add(PairKey(satelliteKey, normalKey))
        val layers =
            when {
                isNormal -> normal.layers.dynamicLayers
                isSatellite -> satellite.layers.dynamicLayers
                else -> null
            }
        if (layers!!.isNotEmpty()) layers.forEach { entity -> items.add(entity.toLayerItem()) }
        return items
    }

    /**
     * layersEnabledLive mirrors isLoading on every layers event, whatever the index.
     */
    private fun onLayersStoreChanged(idx: Int) {
        layersEnabledLive.value = layersStore.isLoading
        val layerMap = layersStore.layerVisibility
        when (idx) {
            RepresentationsUpdated -> refreshMapRepresentations()
            RepresentationsError -> mapTitleLive.value = stringMapper.errorMessage(layersStore.exception)
            UpdatedSelectedLayer -> {
                // Keeps the store's layerIds order. An id missing from the visibility map becomes
                // false, because a null entry does not equal true.
                layerItemsLive.value = layersStore.layerIds.map { key ->
                    Pair(key, layerMap[key] == true)
                }
                refreshMapRepresentations()
            }
            LayerLoadingFinished -> {
                // Uses the visibility map's own keys here, not layerIds.
                layerItemsLive.value = layerMap.keys.map { key ->
                    Pair(key, layerMap[key] == true)
                }
                refreshMapRepresentations()
            }
        }
    }

    /**
     * Orders the list as work place, selected place, then favorites. Null entries and a null or
     * empty favorites list add nothing. For example, with no work place, a selected place S and
     * favorites [A, B], the list is [S, A, B].
     */
    private fun refreshSavedPlaces() {
        val work = savedPlacesStore.workPlace
        val selected = savedPlacesStore.selectedPlace
        val favorites = savedPlacesStore.favoritePlaces
        val items = ArrayList<SavedPlaceEntity>()
        if (work != null) items.add(work)
        if (selected != null) items.add(selected)
        if (favorites?.isEmpty() == false) items.addAll(favorites)
        savedPlacesLive.value = items
    }

    private fun refreshMapRepresentations() {
        // Leaves the published list untouched until the store holds representations.
        val response = layersStore.mapRepresentations ?: return
        representationsLive.value = response.buildRepresentationItems()
    }

    /**
     * App and Layers are compared with the first value of an event pair. The next four constants
     * are compared with the second value of Layers events. The two strings are compared with
     * layersStore.selectedLayer.
     */
    private companion object {
        const val App = 100
        const val Layers = 2800

        const val RepresentationsUpdated = 3
        const val RepresentationsError = 4
        const val UpdatedSelectedLayer = 5
        const val LayerLoadingFinished = 6

        const val MAP_REPRESENTATION_SATELLITE = "satellite"
        const val MAP_REPRESENTATION_NORMAL = "normal"
    }
}
