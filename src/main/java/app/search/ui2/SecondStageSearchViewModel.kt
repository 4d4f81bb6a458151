/*
 * Holds the state for the second-stage search strip: a list of result items and a flag saying
 * whether the strip should show. Store change events arrive through handleEvent. Results-store
 * events rebuild the list from SearchState2. Navigation events dispose the second stage in some
 * app states and record whether a POI sheet is showing. The visibility flag is derived from the
 * list, that sheet flag and the current POI, and user selections are forwarded to the search and
 * POI actors plus analytics.
 */
package app.search.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiActor
import app.history4.AppStateSource
import app.res.AppComponent
import app.search.action.SearchActor
import search.items.SearchGeomItem
import search.items.SearchItemMapper
import search.items.SearchPoiItem
import search.items.ViewTypedItem
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.PoiDetailsState
import app.store.SearchState
import app.store.SearchState2
import ir.obredex.domain.entity.poi.PoiRequestEntity
import ir.obredex.domain.store.appnavigation.AppState

class SecondStageSearchViewModel(
    private val flux: AppComponent,
    private val secondStageSearchStore: SearchState2,
    private val poiStore: PoiDetailsState,
    private val poiActor: PoiActor,
    private val searchStore: SearchState,
    private val locationStore: NavigationLocationSource,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val appNavigationStore: AppStateSource,
    private val searchActor: SearchActor

) : ViewModel(), MapEventHandler {

    private val _searchResults = MutableLiveData<List<ViewTypedItem>>()
    val searchResults: LiveData<List<ViewTypedItem>> get() = _searchResults

    /**
     * Set only in onAppStateChanged: true in the POI preview sheet state and the geometry discover
     * result state, false in every other state.
     */
    private val poiSheetVisible = MutableLiveData<Boolean>()

    /**
     * Declared after _searchResults and poiSheetVisible because apply wires them in during
     * construction. Either source emitting recomputes the flag, but a change in poiStore alone
     * does not.
     */
    private val _visibility = MediatorLiveData<Boolean>().apply {
        addSource(poiSheetVisible) { value = isCurrentPoiInResults() }
        addSource(searchResults) { value = isCurrentPoiInResults() }
    }

    val visibility: LiveData<Boolean> get() = _visibility

    init {
        // Registration pairs with the unregister in onCleared. The direct call sets
        // poiSheetVisible from the current app state and may dispose a leftover second stage
        // before any navigation event arrives.
        flux.register(this)
        onAppStateChanged(0)
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    /**
     * Both branches need searchStore.searchText to be non-null, or the !! throws. A POI item opens
     * its details and then requests the second stage with its token, while a geometry item
     * requests it with a null token. Other item types are ignored.
     */
    fun onSearchItemSelected(searchItem: ViewTypedItem) {
        when (searchItem) {
            is SearchPoiItem -> {
                searchActor.logSearchSelection(
                    searchResultItemId = searchItem.id,
                    searchText = searchStore.searchText!!,
                    queryText = searchStore.queryText
                )
                val searchPoiEntity = searchItem.searchPoiEntity
                val search = PoiRequestEntity.Search(
                    searchPoiEntity.poiToken,
                    searchPoiEntity.mainText,
                    searchPoiEntity.centerPoint
                )
                poiActor.onSearchPoiClicked(
                    searchPoiRequest = search,
                    userLocation = locationStore.location,
                    searchSession = searchStore.searchText!!
                )
                searchActor.requestSecondStage(searchPoiEntity.secondStageId, searchItem.poiToken)
                mapAndroidAnalyticsManager.logSessionDetail(
                    searchStore.searchText,
                    searchStore.queryText,
                    searchPoiEntity.mainText
                )
            }
            is SearchGeomItem -> {
                searchActor.logSearchSelection(
                    searchResultItemId = searchItem.id,
                    searchText = searchStore.searchText!!,
                    queryText = searchStore.queryText
                )
                searchActor.onSearchGeomClicked(
                    searchGeomEntity = searchItem.searchGeomEntity
                )
                searchActor.requestSecondStage(searchItem.secondStageId, null)
                mapAndroidAnalyticsManager.logSessionDetail(
                    searchStore.searchText,
                    searchStore.queryText,
                    searchItem.searchGeomEntity.mainText
                )
            }
            else -> Unit
        }
    }

    /**
     * A value of 1 clears the list, 2 or 3 maps the store's current results into view items, and
     * any other value leaves the list as it was.
     */
    private fun loadSearchResults(requestedState: Int) {
        when (requestedState) {
            1 -> _searchResults.value = emptyList()
            2, 3 -> {
                _searchResults.value =
                    SearchItemMapper.map(secondStageSearchStore.searchResults)
            }
        }
    }

    private fun isCurrentPoiInResults(): Boolean {
        // Example: with three results shown and the preview sheet open, this is true only if the
        // open POI's id equals the second stage store's query. An empty or null list gives false
        // whatever the other two conditions are.
        return !searchResults.value.isNullOrEmpty() && poiSheetVisible.value == true && poiStore.poi?.id == secondStageSearchStore.query
    }

    private fun onAppStateChanged(code: Int) {
        val stateItem = appNavigationStore.getCurrentStateItem()
        // Each of these states triggers disposeSecondStage, and every other state leaves the
        // second stage alone.
        when (stateItem.state) {
            AppState.FreeRoam,
            AppState.ExploreFeed,
            AppState.SearchState,
            AppState.DiscoverBundleLoading,
            AppState.DiscoverBundleResult,
            AppState.SavedPlaces,
            AppState.GoNavigate -> searchActor.disposeSecondStage()
            else -> Unit
        }
        poiSheetVisible.value =
            stateItem.state == AppState.PoiBottomSheetPreview || stateItem.state == AppState.DiscoverGeometryResult
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Store ids of the second stage search store and the app navigation store
        when (storeChangeEvent.first) {
            1100 -> loadSearchResults(storeChangeEvent.second)
            20 -> onAppStateChanged(storeChangeEvent.second)
        }
    }
}
