/*
 * Holds the state for a POI catalog screen in either list or item-detail mode, driven by a flux
 * dispatcher. It registers on construction, recomputes the published catalog and view state on
 * store event 2000, and unregisters when cleared. The POI token and requested item id are read
 * from the store once, at creation. The catalog is published only while the store still targets
 * this POI and the catalog is visible for it. User actions go to the catalog and navigation
 * actors.
 */
package app.poi.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.ResultHandler
import app.mapper.StringMapper
import app.navigation.action.AppNavigationActionCreator
import app.navigation.store.AppNavigationStore
import app.resource.Dispatcher2
import app.store.PoiStore
import app.store.StoreChangeEvent
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity
import ir.obredex.domain.store.appnavigation.AppState
import poi.action.PoiCatalogActor
import ui.BaseStateViewModel

class PoiCatalogViewModel(
    private val flux: Dispatcher2,
    private val poiStore: PoiStore,
    private val navigationStore: AppNavigationStore,
    private val actor: PoiCatalogActor,
    private val navigationActor: AppNavigationActionCreator,
    stringMapper: StringMapper,
) : BaseStateViewModel(stringMapper), ResultHandler {

    private var detailMode = false
    /**
     * Fixed for this ViewModel's lifetime; falls back to an empty id when the store has none,
     * which onBackPressed treats as a reason to navigate back.
     */
    private val poiId = poiStore.currentState().catalogPoiToken ?: ""
    private val requestedItemId = poiStore.currentState().catalogItemId
    /**
     * Exposed only in detail mode; in list mode it is null even if the store holds an item id.
     */
    val detailItemId: String? get() = if (detailMode) requestedItemId else null

    private val mutableCatalog = MutableLiveData<PoiCatalogEntity>()
    val catalog: LiveData<PoiCatalogEntity> = mutableCatalog
    private val mutableViewState = MutableLiveData<Int>()
    val viewState: LiveData<Int> = mutableViewState

    init {
        flux.register(this)
        updateState()
    }

    private fun updateState() {
        val state = poiStore.currentState()
        // Both the catalog token and the loaded POI must match; otherwise the catalog is cleared
        // and the state is idle.
        val activePoi = state.catalogPoiToken == poiId && state.poiEntity?.id == poiId
        val loadedCatalog = state.catalog
        mutableCatalog.value = loadedCatalog.takeIf {
            activePoi && it != null && it.isVisibleFor(poiId)
        }
        val stateId = when {
            !activePoi -> STATE_IDLE
            // Loading wins over an error, so a store that is loading and holds an error gives
            // STATE_LOADING.
            state.isCatalogLoading -> STATE_LOADING
            state.catalogError != null -> STATE_ERROR
            else -> STATE_IDLE
        }
        mutableViewState.value = stateId
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun navigateBack() {
        navigationActor.navigateBack()
    }

    fun selectItem(itemId: String) {
        actor.openCatalogItem(poiId, itemId)
    }

    fun loadCatalog() {
        actor.loadCatalog(poiId, true)
    }

    /**
     * Checks, in order: the navigation state must match the mode, and the store must still target
     * this POI and item, else nothing happens. It navigates back for a blank id, a different
     * loaded POI or detail mode with no item. It waits while loading or failed, and requests a
     * load if there is no catalog. It leaves when the catalog is hidden or lacks the detail item.
     */
    fun onBackPressed() {
        val requiredState = if (detailMode) {
            AppState.PoiCatalogItemDetail
        } else {
            AppState.PoiCatalog
        }
        if (navigationStore.currentState().appState() != requiredState) {
            return
        }
        val state = poiStore.currentState()
        if (state.catalogPoiToken != poiId ||
            (detailMode && state.catalogItemId != this.detailItemId)
        ) {
            return
        }
        if (poiId.isBlank() ||
            state.poiEntity?.id != poiId ||
            (detailMode && detailItemId == null)
        ) {
            navigateBack()
            return
        }
        if (state.isCatalogLoading || state.catalogError != null) {
            return
        }
        val loadedCatalog = state.catalog
        if (loadedCatalog == null) {
            actor.loadCatalog(poiId)
            return
        }

        if (!loadedCatalog.isVisibleFor(poiId) ||
            (detailMode && loadedCatalog.items().none { it.id == detailItemId })
        ) {
            navigateBack()
        }
    }

    fun setDetailMode(enabled: Boolean) {
        detailMode = enabled
        // Uses the non-forced load, unlike loadCatalog's forced one, then recomputes so the
        // published state reflects the new mode.
        actor.loadCatalog(poiId)
        updateState()
    }

    fun openExternalUrl(url: String) {
        actor.openExternalMenu(poiId, url)
    }

    override fun onResultReceived(result: StoreChangeEvent) {
        // Every other event type is ignored.
        if (result.eventType() == 2000) {
            updateState()
        }
    }

    private companion object {
        const val STATE_LOADING = 0
        const val STATE_ERROR = 2
        const val STATE_IDLE = 3
    }
}
