/*
 * Turns the explore POI list store's state into LiveData for a list screen and passes user actions
 * on to action creators and analytics. It registers with the dispatcher on creation and receives
 * IntPair events through handleEvent. For events from store 6600, handleStoreChange re-reads the
 * store state to set the items, the error type and the empty-message text. Pagination, retry and
 * scroll saving go back to the action creator, and the store then reports the result through new
 * events. Registration is dropped in onCleared.
 */
package app.di.injection

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ListingSource
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.di.factories.ExplorePoiListActionCreator
import app.domain.PoiActor
import app.geo.StringResolver
import app.inlineicon.InlineIcon
import app.livedata.SingleLiveEvent
import app.map.PoiImageActionCreator
import app.res.AppComponent
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.PoiListStateHolder
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.PoiEntity

class ExplorePoiListViewModel(
    private val stringMapper: StringResolver,
    private val flux: AppComponent,
    private val explorePoiListActor: ExplorePoiListActionCreator,
    private val explorePoiListStore: PoiListStateHolder,
    private val analyticsManager: NavigationRepositories,
    private val imageActor: PoiImageActionCreator,
    private val poiActor: PoiActor,
    private val locationStore: NavigationLocationSource
) : ViewModel(), MapEventHandler {
    /**
     * Holds the latest list items plus an optional scroll state; each update replaces the whole
     * list.
     */
    private val _viewState = MutableLiveData<ExplorePoiListShowingItemsHolder>()
    private val _errorType = MutableLiveData<LoadingErrorTypeEntity>()
    /**
     * The SingleLiveEvent fields carry one-shot values such as the title, call and route requests
     * and click actions, while the MutableLiveData fields keep their last value for new observers.
     */
    private val _title = SingleLiveEvent<String>()
    private val _message = SingleLiveEvent<String>()
    private val _callRequest = SingleLiveEvent<Pair<String, String>>()
    private val _emptyMessage = MutableLiveData<String>()
    private val _routingPoint = SingleLiveEvent<RoutingPointEntity>()
    private val action = SingleLiveEvent<DynamicAction>()
    val actions: LiveData<DynamicAction> get() = action
    /**
     * Ids already reported by trackImpressions, kept for the ViewModel's lifetime so each POI is
     * logged only once.
     */
    private val trackedIds: MutableSet<String> = mutableSetOf()
    private val listSource: ListingSource = ListingSource.ExplorePoiList

    val viewState: LiveData<ExplorePoiListShowingItemsHolder> get() = _viewState
    val errorType: LiveData<LoadingErrorTypeEntity> get() = _errorType
    val routingPoint: LiveData<RoutingPointEntity> get() = _routingPoint
    val callRequest: LiveData<Pair<String, String>> get() = _callRequest
    val emptyMessage: LiveData<String> get() = _emptyMessage
    val title: LiveData<String> get() = _title
    val message: LiveData<String> get() = _message

    init {
        // Pairs with unregister in onCleared; from here on, handleEvent receives the dispatcher's
        // IntPair events.
        flux.register(this)
        // Render whatever the store already holds
        handleStoreChange(0)
    }

    /**
     * Maps each preview one-to-one to PoiState.Poi and keeps the order.
     */
    private fun List<PoiEntity.Preview>.toItems(): List<PoiState> =
        this.map { poiItem -> PoiState.Poi(poiItem) }

    // Change types emitted by the explore POI list store
    private fun handleStoreChange(change: Int) {
        when (change) {
            // Restores the screen from existing state: the saved scroll state is passed on only
            // when there are items, and an empty list shows Loading instead.
            0 -> {
                _emptyMessage.value = explorePoiListStore.getState().pageTitle
                val explorePois = explorePoiListStore.getState().showingList
                val scrollState = explorePoiListStore.getState().latestScrollState
                if (explorePois.isNotEmpty()) {
                    updateViewState(scrollState)
                    _errorType.value = LoadingErrorTypeEntity.Gone
                } else {
                    _errorType.value = LoadingErrorTypeEntity.Loading
                }
            }
            // Clears the items and the empty text and shows Loading.
            1, 4 -> {
                _viewState.value = ExplorePoiListShowingItemsHolder(emptyList())
                _errorType.value = LoadingErrorTypeEntity.Loading
                _emptyMessage.value = ""
            }
            2 -> {
                ExplorePoiListShowingItemsHolder(emptyList())
                updateViewState(null)
                _errorType.value = LoadingErrorTypeEntity.Gone
                _emptyMessage.value = explorePoiListStore.getState().pageTitle
            }
            // Only sets the one-shot title from the stored error; the list and the error type stay
            // as they are.
            7 -> {
                _title.value =
                    stringMapper.errorMessage(explorePoiListStore.getState().error)
            }
            3 -> {
                // NetworkException maps to InternetError and any other error to ServerError; the
                // list is cleared either way.
                _errorType.value =
                    if (explorePoiListStore.getState().error is NetworkException) {
                        LoadingErrorTypeEntity.InternetError
                    } else {
                        LoadingErrorTypeEntity.ServerError
                    }
                _viewState.value = ExplorePoiListShowingItemsHolder(emptyList())
                _emptyMessage.value = ""
            }
            8 -> {
                updateViewState(null)
            }
        }
    }

    /**
     * Requires pagingMeta to be set, or !! throws. When more pages exist, a PoiState.Empty entry
     * follows the previews, so 20 previews with hasNext give 21 items, the last being Empty.
     */
    private fun updateViewState(scrollParcelable: Parcelable?) {
        val viewStateItems = mutableListOf<PoiState>()

        viewStateItems.addAll(explorePoiListStore.getState().showingList.toItems())
        val paginationMeta = explorePoiListStore.getState().pagingMeta!!

        if (paginationMeta.hasNext)
            viewStateItems.add(PoiState.Empty)

        _viewState.value = ExplorePoiListShowingItemsHolder(viewStateItems, scrollParcelable)
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    fun loadNextPage() {
        // Skips while a load-more is already running, so repeated calls don't send duplicate
        // requests.
        if (explorePoiListStore.getState().isLoadingMore)
            return
        // Needs a non-empty list and a stored request. The next page is requested by copying the
        // request with its first component kept, the last item's id as the second and null as the
        // third.
        val lastId = explorePoiListStore.getState().showingList.last().id
        val requestParamsEntity = explorePoiListStore.getState().request!!
        explorePoiListActor.loadMore(requestParamsEntity.copy(requestParamsEntity.component1(), lastId, null))
    }

    fun saveScrollState(scrollState: Parcelable) {
        explorePoiListActor.saveScrollState(scrollState)
    }

    fun onInlineIconClick(poi: PoiEntity.Preview, inlineIcon: InlineIcon) {
        // Logged even when the icon has no click action.
        analyticsManager.logSuggestionTapped(inlineIcon.id, listSource.source, poi.id)

        inlineIcon.clickAction?.let {
            action.value = it
        }
    }

    fun onCallClick(poi: PoiEntity.Preview) {
        // phone!! requires every preview offered for calling to carry a phone number.
        _callRequest.value = Pair(poi.id, poi.phone!!)
        analyticsManager.logAttributeRemoved(poi.id)
    }

    fun onPoiClick(poi: PoiEntity.Preview) {
        analyticsManager.logTagRemoved(poi.id, listSource.source)
        poiActor.showPoi(poi, locationStore.location)
    }

    fun onImageClick(poi: PoiEntity.Preview, position: Int) {
        // Negative positions are dropped before images is touched; images must be non-null.
        if (position < 0) return
        imageActor.imageClicked(poi.images!!, position)
        analyticsManager.logHelpClosed(poi.id)
    }

    fun onRouteClick(poi: PoiEntity.Preview) {
        _routingPoint.value = poi.toRoutingPointEntity()
        analyticsManager.logLinkOpened(poi.id)
    }

    /**
     * Only Poi entries are logged. For example, [(Poi a,0),(Empty,1),(Poi a,2)] logs a once with
     * index 0, skipping the Empty row and the repeat.
     */
    fun trackImpressions(itemsToIndex: List<Pair<PoiState, Int>>) {
        itemsToIndex.forEach {
            if (it.first is PoiState.Poi) {
                val id = (it.first as PoiState.Poi).preview.id
                val index = it.second
                if (!trackedIds.contains(id)) {
                    trackedIds.add(id)
                    analyticsManager.logVoiceError(id, index)
                }
            }
        }
    }

    fun reload() {
        // Retries with the same stored request, which must be non-null.
        val requestParamsEntity = explorePoiListStore.getState().request!!
        explorePoiListActor.retryPage(requestParamsEntity)
    }

    // 6600 identifies the explore POI list store
    override fun handleEvent(storeChangeEvent: IntPair) {
        if (storeChangeEvent.first == 6600)
            handleStoreChange(storeChangeEvent.second)
    }
}
