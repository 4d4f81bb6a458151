/*
 * Exposes the selected POI's details to the cost screen, but only when they match the poi_token
 * navigation argument and carry cost data. Details are re-read at creation and on each type 2000
 * store event. loadDetailsIfNeeded asks PoiActor for the POI at most once. It navigates back when
 * the token is missing, when another or an already detailed POI is loaded, or when a request was
 * already made.
 */
package app.image

import analytics.ResultHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Dispatcher
import app.store.NavigationLocationSource
import app.store.PoiStore
import app.store.StoreChangeEvent
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.facilities.hasCost
import ir.obredex.domain.store.appnavigation.AppState
import mapper.StringMapper
import navigation.action.AppNavigationActionCreator
import navigation.store.AppNavigationStore
import poi.action.PoiActor
import ui.BaseStateViewModel

class PoiCostViewModel(
        private val flux: Dispatcher,
        private val poiStore: PoiStore,
        private val navigationStore: AppNavigationStore,
        private val navigationActor: AppNavigationActionCreator,
        private val poiActor: PoiActor,
        private val locationStore: NavigationLocationSource,
        stringMapper: StringMapper
) : BaseStateViewModel(stringMapper), ResultHandler {

    /**
     * Read once at construction; it is null when there is no payload or no such key.
     */
    private val poiToken = navigationStore.state.payload?.getStringOrNull("poi_token")

    private val mutableDetails = MutableLiveData<PoiEntity.Details?>()
    val details: LiveData<PoiEntity.Details?> = mutableDetails

    /**
     * Set just before openPoi, so a second attempt that still has no details goes back instead of
     * requesting again.
     */
    private var previewRequested = false

    init {
        flux.register(this)
        refreshDetails()
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun goBack() = navigationActor.goBack()

    fun loadDetailsIfNeeded() {
        // Does nothing once the app has left the PoiCost state, for example when a posted retry
        // arrives after navigation.
        if (navigationStore.state.appState != AppState.PoiCost) return
        if (details.value != null) return

        val state = poiStore.state
        if (state.isPoiShowLoading) return

        val id = poiToken
        if (id.isNullOrBlank()) {
            goBack()
            return
        }

        val currentPoi = state.poiEntity
        // For example, if the store already holds Details with the same id but no cost,
        // details.value is null and currentPoi is Details, so the method goes back.
        if (currentPoi != null && (currentPoi.id != id || currentPoi is PoiEntity.Details)) {
            goBack()
            return
        }

        if (previewRequested) {
            goBack()
            return
        }

        previewRequested = true
        // Reuses the loaded preview if there is one; otherwise it builds a preview from the token.
        poiActor.openPoi(currentPoi ?: PoiEntity.Preview.fromId(id), locationStore.location, null)
    }

    override fun onResultReceived(storeChangeEvent: StoreChangeEvent) {
        // re-read the selected poi
        if (storeChangeEvent.type == 2000) refreshDetails()
    }

    private fun refreshDetails() {
        val currentDetails = poiStore.state.poiEntity as? PoiEntity.Details
        // Null on an id mismatch or missing cost; the fragment treats null as a reason to retry.
        mutableDetails.value =
                currentDetails?.takeIf { it.id == poiToken && it.hasCost() }
    }
}
