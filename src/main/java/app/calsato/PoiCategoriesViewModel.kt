/*
 * Holds the POI categories screen state, derived from a discover store and an app navigation store
 * whenever the flux component delivers change events. It registers with flux when created and
 * unregisters in onCleared. handleEvent routes on the event's first value and passes the second
 * value on as a type. Init computes state and loading at once and starts a fetch if no packs are
 * cached. Each list item's click callback uses latLngBounds, so setBundleCameraBounds must run
 * before any click.
 */
package app.calsato

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.NavigationRepositories
import app.data.repository.MapEventHandler
import app.analytics.BundleSource
import app.discover.action.DiscoverActor
import app.navigation.search.BundleRequester
import app.search.action.SearchActor
import poicategory.PoiCategoryPackItem
import app.history2.HistoryPlaceManager
import app.history4.AppStateSource
import app.res.AppComponent
import app.store.BundleSearchState
import app.store.IntPair
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.bundle.PoiCategoryEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.store.appnavigation.AppState

class PoiCategoriesViewModel(
    private val flux: AppComponent,
    private val discoverActor: DiscoverActor,
    private val discoverStore: BundleSearchState,
    private val analyticsManager: NavigationRepositories,
    private val appNavigationStore: AppStateSource,
    private val searchActor: SearchActor,
    private val historyHelper: HistoryPlaceManager,
    private val bundleShortcutHelper: BundleRequester
) : ViewModel(), MapEventHandler {

    /**
     * Set by the fragment through setBundleCameraBounds and read only in trackCategorySelection.
     */
    private lateinit var latLngBounds: LatLngBounds

    private val stateLiveData = MutableLiveData<PoiCategoriesState>()
    val state: LiveData<PoiCategoriesState> = stateLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingLiveData

    init {
        flux.register(this)

        // Builds Loaded right away if packs are already cached; if they are null, the state stays
        // unset until an event arrives.
        updateState(0)
        updateLoading(0)
        if (discoverStore.poiCategoryPacks == null) {
            discoverActor.fetchPoiCategories()
        }
    }

    private fun updateLoading(type: Int) {
        // Loading is true only while the current navigation state is DiscoverBundleLoading.
        val newLoading = appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleLoading
        // Assigns only on change so observers are not notified twice with the same value; setValue
        // must run on the main thread.
        if (newLoading != loadingLiveData.value) loadingLiveData.value = newLoading
    }

    private fun updateState(type: Int) {
        when (type) {
            // Once Loaded, a later type 0 event does not rebuild the list, so tabs and scroll
            // position are kept; after type 8 or 9 replaces the state, it can rebuild again.
            0 -> if (stateLiveData.value !is PoiCategoriesState.Loaded) {
                val poiCategories = discoverStore.poiCategoryPacks
                val categoryVMs = poiCategories?.mapIndexed { index, poiCategoryPack ->
                    PoiCategoryPackItem(
                        poiCategoryPack = poiCategoryPack,
                        isSeparatorVisible = index > 0,
                        onItemClicked = ::trackCategorySelection
                    )
                }
                // postValue delivers on the main thread, and when several posts land before it
                // runs, only the last one is kept.
                if (categoryVMs != null) stateLiveData.postValue(
                    PoiCategoriesState.Loaded(categoryVMs)
                )
            }
            8 -> stateLiveData.postValue(PoiCategoriesState.Error)
            9 -> stateLiveData.postValue(PoiCategoriesState.Loading)
        }
    }

    private fun trackCategorySelection(poiCategory: PoiCategoryEntity) {
        analyticsManager.logTagObject(
            poiCategory.displayName,
            BundleSource.MoreBundleSource
        )
        // A new search session is started before the bundle request that uses it.
        searchActor.generateNewSearchSession()
        bundleShortcutHelper.requestBundle(
            poiCategory.slug,
            poiCategory.displayName,
            BundleTriggerOrigin.Categories,
            latLngBounds
        )

        historyHelper.addPoiCategory(poiCategory)
    }

    override fun onCleared() {
        super.onCleared()

        flux.unregister(this)
    }

    fun retry() {
        // Only restarts the fetch; the resulting state arrives later through handleEvent.
        discoverActor.fetchPoiCategories()
    }

    fun setBundleCameraBounds(bundleCameraBounds: LatLngBounds) {
        this.latLngBounds = bundleCameraBounds
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            // Events with any other first value are ignored.
            20 -> updateLoading(storeChangeEvent.second)
            4400 -> updateState(storeChangeEvent.second)
        }
    }
}
