package app.search6

import kotlinx.coroutines.Dispatchers

import advert.AdvertActor
import app.data.repository.NavigationRepositories
import analytics.StoreObserver
import analyticsevents.BundleEntry
import analyticsevents.ClickOrigin
import analyticsevents.ImpressionSource
import app.analytics.Shortcut
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import bundle.BundleShortcutHelper
import camera.CameraActionCreator
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import app.history2.BaseViewModel
import common.HistoryHelper
import common.RoutingHelper
import explore.ExploreListingsActor
import app.ui.util2.emitUnit
import flux.Flux
import history.HistoryActor
import historyitems.HistoryBundleItem
import historyitems.HistoryExplorableItem
import historyitems.HistoryGeometryItem
import historyitems.HistoryPoiItem
import historyitems.HistoryPointItem
import historyitems.HistoryQueryTermItem
import historylistener.HistoryItemListener
import historystrategy.HistoryStrategy
import historystrategy.HistoryStrategyCallbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.PublishSubject
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.entity.poi.DynamiteActionEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiRequestEntity
import ir.obredex.domain.entity.search.SearchAdvertBannerEntity
import ir.obredex.domain.entity.search.SearchAutocorrectEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchInnerPoiItemEntity
import ir.obredex.domain.entity.search.SearchLatLngEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import ir.obredex.domain.entity.search.SearchSuggestionEntity
import ir.obredex.domain.entity.search.SuggestSearchQueryEntity
import ir.obredex.domain.entity.search.SuggestedSearchType
import ir.obredex.domain.store.appnavigation.AppState
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import navigation.NavigationStateActor
import navigation.RoutingOriginDestinationActor
import navstate.AppNavigationStore
import app.geo.StringResolver
import platform.toBoundingBox
import app.domain.PoiActor
import poi.PoiProductActor
import poi.PoiQuestionAnswerActor
import savedplaces.SavedPlacesActionCreator
import app.search.action.SearchActor
import app.search.action.SearchUserActionCreator
import searchitems.BundleSearchItem
import searchitems.BundleShortcutsItem
import searchitems.CompactPoiSearchItem
import searchitems.ExactPoiSearchItem
import searchitems.ExplorableItem
import searchitems.ExplorableQuickAccessItem
import searchitems.ExplorableSearchItem
import searchitems.GeometryItem
import searchitems.GeometryQuickAccessItem
import searchitems.GeometrySearchItem
import searchitems.LatLngSearchItem
import searchitems.NoResultItem
import searchitems.NormalBundleSearchItem
import searchitems.PoiItem
import searchitems.PoiQuickAccessItem
import searchitems.PoiSearchItem
import searchitems.ProductSearchItem
import searchitems.QuestionSearchItem
import searchitems.QuickAccessItem
import searchitems.SavedPlaceSearchItem
import search.items.SearchAlertItem
import search.items.SearchItem
import search.items.SearchItemMapper
import searchitems.SuggestionSearchItem
import searchitems.TrackableSearchItem
import searchlist.SearchHeaderState
import searchlist.SearchListItem
import searchstrategy.SearchStrategy
import searchstrategy.SearchStrategyCallbacks
import discover.bundle.shortcut.BundleShortcutItemsBuilder
import discover.bundle.shortcut.ShortcutPlacement
import shortcut.ShortcutNormalItem
import shortcut.ShortcutShowMoreItem
import stores.AskStore
import stores.CameraStore
import stores.DiscoverStore
import stores.IndoorStore
import app.store.NavigationLocationSource
import app.store.SavedPlacesStore
import stores.SearchStore
import app.store.StoreChangeEvent
import timber.log.Timber
import app.reports.CrashLogger
import app.reports.UrlValidator
import utils.appendShowMore
import utils.withoutElement

class SearchViewModel(
    stringResolver: StringResolver,
    private val searchUserActionCreator: SearchUserActionCreator,
    private val flux: Flux,
    private val cameraStore: CameraStore,
    private val appNavigationStore: AppNavigationStore,
    private val indoorStore: IndoorStore,
    private val bundleShortcutHelper: BundleShortcutHelper,
    private val historyHelper: HistoryHelper,
    private val historyActor: HistoryActor,
    private val searchStore: SearchStore,
    private val discoverStore: DiscoverStore,
    private val searchActor: SearchActor,
    private val poiQuestionAnswerActor: PoiQuestionAnswerActor,
    private val routingOriginDestinationActor: RoutingOriginDestinationActor,
    private val poiActor: PoiActor,
    private val poiProductActor: PoiProductActor,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val navigationStateActor: NavigationStateActor,
    private val cameraActionCreator: CameraActionCreator,
    private val locationStore: NavigationLocationSource,
    private val exploreListingsActor: ExploreListingsActor,
    private val routingHelper: RoutingHelper,
    private val savedPlacesActionCreator: SavedPlacesActionCreator,
    private val advertActor: AdvertActor,
    private val askStore: AskStore,
    private val savedPlacesStore: SavedPlacesStore,
) : BaseViewModel(stringResolver),
    StoreObserver,
    HistoryItemListener {
    private val searchVisible = MutableLiveData<Boolean>()
    private val searchQueryChangeEvent = SingleLiveEvent<String>()
    private var queryDisposable: Disposable? = null
    private val selectedTab = MutableLiveData<String>()
    private val loading = MutableLiveData<Boolean>()
    private val showSearchHeader = MutableLiveData<Boolean>()
    private val showMapState = MutableLiveData<Boolean>()
    private val hasResults = MutableLiveData<Boolean>()
    private val searchItems = MutableLiveData<List<SearchListItem>>()
    private val searchHeader = MutableLiveData<SearchHeaderState>()
    private val searchResultsStatus = SingleLiveEvent<Unit>()
    private val searchItemsStatus = SingleLiveEvent<Unit>()
    private val searchReady = MutableLiveData<Boolean>()
    private var searchActive = false
    private val queryInput: PublishSubject<String> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /**
     * Kotlin initializes properties in declaration order, so this must stay above searchStrategy,
     * which receives it on the next line; moved below, the strategy would get a null callbacks
     * object.
     */
    private val searchStrategyCallbacks: SearchStrategyCallbacks = createSearchStrategyCallbacks()

    private var searchStrategy: SearchStrategy = SearchStrategy.Search(searchStrategyCallbacks)

    /**
     * createMapCallbacks reads disposables through searchDisposables while building the object, so
     * disposables must stay declared above this line.
     */
    private val callbacks: HistoryStrategyCallbacks = createMapCallbacks()

    private var historyStrategy: HistoryStrategy = HistoryStrategy.Search(callbacks)

    private val pendingSearchIds: MutableSet<String> = mutableSetOf()

    val searchReadyLive: LiveData<Boolean>
        get() = searchReady

    /**
     * Registering comes first so that any store change set off by starting the session reaches
     * handleEvent. At this point the strategy is always the Search one set above, and the session
     * starts with empty text.
     */
    init {
        flux.register(this)
        searchActor.startSession(searchStrategy.buildQuery("", false), disposables)
        initSearchActor()
    }

    val searchQueryChanges: LiveData<String>
        get() = searchQueryChangeEvent

    /**
     * Unregistering first keeps store events from arriving after the disposables are gone.
     * queryDisposable is held outside the composite, so it is disposed on its own; it stays null
     * until the first startSearch.
     */
    override fun onCleared() {
        flux.unregister(this)
        disposables.dispose()
        queryDisposable?.let { if (!it.isDisposed) it.dispose() }
        routingHelper.clear()
        super.onCleared()
    }

    fun trackItemClick(item: TrackableSearchItem) {
        mapAndroidAnalyticsManager.logSearchResultClick(
            item.itemId,
            item.resultType,
            searchStore.queryText,
            null,
            searchStore.searchText,
            ClickOrigin.Search,
        )
    }

    // Dispatches by the id of the store that changed.
    override fun handleEvent(storeChangeEvent: StoreChangeEvent) {
        // Events from store ids not listed here are ignored.
        when (storeChangeEvent.storeId) {
            20 -> updateAppStateUi()
            // Store 100 refreshes the header items only for action 1010.
            100 -> if (storeChangeEvent.action == 1010) refreshSearchHeaderItems()
            200 -> onSearchLoadingChanged(storeChangeEvent.action)
            500 -> onSearchSessionChanged(storeChangeEvent.action)
            1000 -> onSearchStateEvent(storeChangeEvent.action)
            4400 -> onSearchStoreChanged(storeChangeEvent.action)
            4700 -> onMapSearchChanged(storeChangeEvent.action)
            9300 -> refreshSearchHeaderItems()
        }
    }

    private fun onSearchSessionChanged(action: Int) {
        when (action) {
            2 -> {
                // The current query is restarted only while the navigation store is busy.
                if (appNavigationStore.isBusy) {
                    startSearch(searchStore.queryText)
                }
            }
        }
    }

    private fun onSearchStoreChanged(action: Int) {
        when (action) {
            0,
            1,
            -> {
                refreshSearchHeaderItems()
            }
        }
        // The two action sets do not overlap, so at most one of these blocks runs per event.
        when (action) {
            6,
            16,
            -> {
                when {
                    // When searchId is null the selected tab keeps its previous value.
                    discoverStore.searchId != null -> {
                        selectedTab.postValue(discoverStore.searchId)
                    }
                }
            }
        }
    }

    private fun onSearchStateEvent(action: Int) {
        // This runs for every action, including ones that match no branch below.
        hasResults.postValue(searchStore.isFromCache)
        when (action) {
            0 -> {
                updateSelectedTab(searchStore.queryText)
                onSearchTabChanged(searchStore.tab)
            }

            // Clearing the ids lets items shown again after this action log their impressions
            // again.
            1 -> pendingSearchIds.clear()
            15 -> {
                loading.postValue(false)
                // The message is posted with a 600 ms delay.
                searchQueryChangeEvent.postDelayed(SearchErrorMessages.messageFor(searchStore.error), 600L)
            }

            19 -> startSearch(searchStore.queryText)
            20 -> {
                updateSelectedTab(searchStore.queryText)
                onSearchTabChanged(searchStore.tab)
            }

            21, 22 -> onSearchTabChanged(searchStore.tab)
            24 -> onSearchTabChanged(searchStore.tab)
            26 -> searchItems.postValue(emptyList())
            29 -> onSearchTabChanged(searchStore.tab)
            30 -> onSearchTabChanged(searchStore.tab)
            31 -> {
                // Action 31 requires selectedResult to be set. A result that maps to any item type
                // other than the four below throws.
                val searchItem = SearchItemMapper.toSearchItem(searchStore.selectedResult!!)
                when {
                    searchItem is ExplorableSearchItem -> onExplorableItemClick(searchItem)
                    searchItem is PoiSearchItem -> onPoiItemClick(searchItem)
                    searchItem is GeometrySearchItem -> onGeomItemClick(searchItem)
                    searchItem is ExactPoiSearchItem -> onExactPoiItemClick(searchItem)
                    else -> throw IllegalStateException("NOT SUPPORTED $searchItem")
                }
            }
        }
    }

    private fun onSearchTabChanged(tab: SearchStore.TabState?) {
        // searchActive is true only for Idle. For any other tab the refresh below finds
        // searchActive false and strips the bundle shortcuts row from the current list.
        searchActive = tab == SearchStore.TabState.Idle
        if (!searchActive) {
            refreshSearchHeaderItems()
        }
        when (tab) {
            SearchStore.TabState.Failed -> {
                searchHeader.postValue(SearchHeaderState(null, null))
                searchQueryChangeEvent.postDelayed(SearchErrorMessages.messageFor(searchStore.error), 600L)
                // Shortcuts replace the list only when there are no results. Otherwise the earlier
                // results stay on screen beside the error message.
                if (searchStore.results.isEmpty()) {
                    searchStrategy.showShortcuts(
                        searchStore.shortcuts?.map { ShortcutNormalItem(it) }
                            ?.appendShowMore(showMoreItem = ShortcutShowMoreItem),
                    )
                }
            }

            SearchStore.TabState.Idle -> {
                searchHeader.postValue(SearchHeaderState(null, null))
                searchStrategy.showIdleState()
            }

            is SearchStore.TabState.Tab -> {
                refreshSearchResults(tab)
            }

            null -> {}
        }
    }

    private fun refreshSearchResults(d: SearchStore.TabState.Tab) {
        if (searchStrategy is SearchStrategy.Search) {
            searchHeader.postValue(SearchHeaderState(searchStore.params, d.tabType))
        } else {
            searchHeader.postValue(SearchHeaderState(null, null))
        }

        // In favorite-place mode only the listed entity types are kept, whichever tab is selected.
        val list = if (appNavigationStore.currentStateItem.state == AppState.SearchFavoritePlace) {
            searchStore.results.filter {
                it is SearchAdvertBannerEntity ||
                    it is SearchPoiExactEntity ||
                    it is SearchPassageExactEntity ||
                    it is SearchPoiEntity ||
                    it is SearchGeomEntity ||
                    it is SearchLatLngEntity ||
                    it is SearchSuggestionEntity ||
                    it is SearchAutocorrectEntity
            }.let { SearchItemMapper.toSearchItems(it) }
        } else if (d.tabType == "search") {
            SearchItemMapper.toSearchItems(searchStore.results)
        } else {
            searchStore.groupedResults[d.tabType]?.let { SearchItemMapper.toSearchItems(it) }
        }
        // A null or empty list, or one that leads with NoResultItem, shows the shortcuts instead
        // of results.
        if (
            list.isNullOrEmpty() ||
            list.first() is NoResultItem
        ) {
            searchHeader.postValue(SearchHeaderState(null, null))
            searchStrategy.showShortcuts(
                searchStore.shortcuts?.map { ShortcutNormalItem(it) }
                    ?.appendShowMore(showMoreItem = ShortcutShowMoreItem),
            )
        } else if (!searchStore.queryText.isNullOrEmpty()) {
            searchItems.postValue(list)
        }
    }

    /**
     * This does nothing until searchItems has a value. It keeps at most one BundleShortcutsItem,
     * always first, and posts only on a real change. For example, [bundle, A, B] with searchActive
     * false becomes [A, B].
     */
    private fun refreshSearchHeaderItems() {
        val currentItems = searchItems.value ?: return
        val withoutBundle = currentItems.filter { it !is BundleShortcutsItem }
        val searchBundle = if (searchActive) buildSearchBundleItem() else null
        val updatedList = searchBundle?.let { listOf<SearchListItem>(it) + withoutBundle } ?: withoutBundle
        if (updatedList != currentItems) {
            searchItems.postValue(updatedList)
        }
    }

    private fun markSearchReady() {
        searchActive = true
        searchStrategy.reloadShortcuts()
    }

    private fun updateSessionState() {
        val shouldShow = appNavigationStore.isBusy
        updateSearchVisibility(shouldShow)
    }

    /**
     * States other than the four search states keep the previous strategy.
     */
    private fun updateHistoryStrategy(state: AppState) {
        historyStrategy = when (state) {
            AppState.SearchState -> HistoryStrategy.Search(callbacks)
            AppState.SearchOrigin -> HistoryStrategy.Origin(callbacks)
            AppState.SearchDestination -> HistoryStrategy.Destination(callbacks)
            AppState.SearchFavoritePlace -> HistoryStrategy.FavoritePlace(callbacks)
            else -> historyStrategy
        }
    }

    private fun initSearchActor() {
        searchActor.initialize()
    }

    private fun resumeSearchActor() {
        searchActor.resume()
    }

    /**
     * As with the history strategy, non-search states leave the current strategy in place.
     */
    private fun updateSearchStrategy(state: AppState) {
        searchStrategy = when (state) {
            AppState.SearchState -> SearchStrategy.Search(searchStrategyCallbacks)
            AppState.SearchOrigin -> SearchStrategy.Origin(searchStrategyCallbacks)
            AppState.SearchDestination -> SearchStrategy.Destination(searchStrategyCallbacks)
            AppState.SearchFavoritePlace -> SearchStrategy.FavoritePlace(searchStrategyCallbacks)
            else -> searchStrategy
        }
    }

    private fun isExploreFeedActive(): Boolean = appNavigationStore.pendingStateItem?.state == AppState.ExploreFeed

    private fun isSearchStateActive(): Boolean = searchStore.tab == SearchStore.TabState.Idle

    /**
     * Hiding search also clears the loading flag.
     */
    private fun updateSearchVisibility(visible: Boolean) {
        if (!visible) {
            loading.postValue(false)
        }
        searchVisible.postValue(visible)
        showMapState.postValue(visible)
    }

    private fun updateSelectedTab(tab: String?) {
        if (selectedTab.value != tab) {
            selectedTab.postValue(tab)
        }
    }

    private fun onMapSearchChanged(action: Int) {
        when (action) {
            0,
            1,
            -> {
                // Actions 0 and 1 mark search ready only while the tab is Idle.
                if (isSearchStateActive()) {
                    markSearchReady()
                }
            }
        }
    }

    private fun onSearchLoadingChanged(action: Int) {
        when (action) {
            2 -> showSearchHeader.postValue(true)
        }
    }

    private fun updateAppStateUi() {
        // Session visibility is left untouched when the pending state is ExploreFeed.
        if (!isExploreFeedActive()) {
            updateSessionState()
        }
        // searchReady is true only in the favorite-place state.
        searchReady.postValue(appNavigationStore.currentStateItem.state == AppState.SearchFavoritePlace)
        showSearchHeader.postValue(
            when (appNavigationStore.currentStateItem.state) {
                AppState.FreeRoam,
                AppState.ExploreFeed,
                AppState.SavedPlaces,
                AppState.ShowFavoriteListForCategory,
                AppState.PoiBottomSheetPreview,
                AppState.SearchState,
                AppState.SearchOrigin,
                AppState.SearchDestination,
                AppState.SearchFavoritePlace,
                AppState.DiscoverGeometryResult,
                AppState.DiscoverBundleResult,
                AppState.DiscoverBundleLoading,
                AppState.ShowSuggestedRestaurants,
                -> true
                else -> false
            },
        )
        showMapState.postValue(
            when (appNavigationStore.currentStateItem.state) {
                AppState.FreeRoam,
                AppState.ExploreFeed,
                -> false
                else -> true
            },
        )
        // Tab selection is reset to "" in these four states.
        when (appNavigationStore.currentStateItem.state) {
            AppState.FreeRoam, AppState.ExploreFeed, AppState.SavedPlaces, AppState.SearchFavoritePlace -> {
                selectedTab.postValue("")
            }

            else -> Unit
        }
        updateSearchStrategy(appNavigationStore.currentStateItem.state)
        updateHistoryStrategy(appNavigationStore.currentStateItem.state)
        // This must run after the strategy updates above, because buildSearchBundleItem reads the
        // current app state to decide whether the bundle row stays.
        refreshSearchHeaderItems()
    }

    private fun subscribeQueryChanges() {
        val handleQueryChange: (String) -> String = { o: String ->
            searchActor.onTextChanged(o)
            o
        }
        // Every keystroke reaches searchActor.onTextChanged before the 300 ms debounce, but only
        // the last text in a quiet window reaches onNext. For example, "c", "ca" and "cat" typed
        // within 300 ms cause three onTextChanged calls and one handleQueryText("cat").
        queryDisposable = queryInput
            .map { t: String -> handleQueryChange.invoke(t) }
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : DisposableObserver<String>() {
                    override fun onNext(s: String) {
                        // An empty query never reaches the strategy. It is passed on to the actor
                        // as "" only while the navigation store is busy.
                        if (s.isNotEmpty()) {
                            searchStrategy.handleQueryText(s)
                        } else {
                            if (appNavigationStore.isBusy) {
                                searchActor.onTextChanged("")
                            }
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                    }
                },
            )
    }

    private fun logSearchImpression(searchId: String, itemType: String, impressionUrl: String?) {
        mapAndroidAnalyticsManager.logSearchImpression(
            searchId,
            itemType,
            searchStore.queryText,
            searchStore.searchText,
            ImpressionSource.Query,
        )
        if (impressionUrl != null) {
            // An ad impression is reported only for a non-empty URL that passes UrlValidator.
            val url = impressionUrl.takeIf { it.isNotEmpty() && UrlValidator.isValid(it) }
            if (url != null) {
                advertActor.reportImpression(url)
            }
        }
    }

    val searchSessionId: String?
        get() = searchStore.searchText

    /**
     * All three conditions must hold: SearchState, searchActive set, and an Idle tab.
     */
    fun isIdleSearchState(): Boolean =
        appNavigationStore.currentStateItem.state == AppState.SearchState && searchActive && isSearchStateActive()

    fun startSearch(text: String) {
        // queryInput is a PublishSubject, which drops values sent while nothing is subscribed. The
        // subscription is therefore made, or made again when missing or disposed, before the text
        // is pushed.
        queryDisposable?.takeIf { !it.isDisposed } ?: subscribeQueryChanges()
        queryInput.onNext(text)
    }

    fun submitSuggestionText(text: String) {
        startSearch(text)
        mapAndroidAnalyticsManager.logQueryTextUsed(text)
    }

    fun submitSearchFromHistory(text: String) {
        submitSearch(text)
        mapAndroidAnalyticsManager.logQueryTextUsed(text)
    }

    fun submitSearch(text: String) {
        // Empty text is dropped before anything is logged or submitted.
        if (text.isEmpty()) return
        mapAndroidAnalyticsManager.logSearchSubmit()
        searchStrategy.submitQuery(buildSearchQuery(text, true))
        searchItemsStatus.emitUnit()
    }

    /**
     * The search session id in searchStore.searchText must be set, or the !! throws. Zoom falls
     * back to 16.5 without a camera position, and both corners are null without bounds.
     */
    fun buildSearchQuery(text: String, fromTextSearch: Boolean): SearchQueryEntity {
        val pivotLocation = locationStore.location?.let { LatLngEntity(it.latitude, it.longitude) }
        val cameraLocation = cameraStore.cameraPosition?.let { LatLngEntity(it.latitude, it.longitude) }
        val cameraZoom = cameraStore.cameraPosition?.zoom ?: 16.5
        val indoorToken = indoorStore.indoorDetails?.token
        val bounds = cameraStore.bounds
        val southWest = bounds?.let { LatLngEntity(it.southWest.latitude, it.southWest.longitude) }
        val northEast = bounds?.let { LatLngEntity(it.northEast.latitude, it.northEast.longitude) }
        return SearchQueryEntity(
            text,
            pivotLocation,
            cameraLocation,
            cameraZoom,
            false,
            searchStore.searchText!!,
            indoorToken,
            southWest,
            northEast,
            fromTextSearch,
            null,
            null,
        )
    }

    val showMapLive: LiveData<Boolean>
        get() = showMapState

    val loadingLive: LiveData<Boolean>
        get() = loading

    val searchResultsStatus2: LiveData<Unit>
        get() = searchResultsStatus

    val searchItemsStatus2: LiveData<Unit>
        get() = searchItemsStatus

    val hasResultsLive: LiveData<Boolean>
        get() = hasResults

    val searchVisibleLive: LiveData<Boolean>
        get() = searchVisible

    /**
     * Each read of this property builds a new distinct-filtered LiveData. Observe one instance,
     * since separate ones each track their own last value.
     */
    val searchHeaderLive: LiveData<SearchHeaderState>
        get() = searchHeader.distinctUntilChanged()

    val selectedTabLive: LiveData<String>
        get() = selectedTab

    val searchHeaderLoadingLive: LiveData<Boolean>
        get() = showSearchHeader

    /**
     * As with searchHeaderLive, each read returns a new LiveData.
     */
    val searchItemsLive: LiveData<List<SearchListItem>>
        get() = searchItems.distinctUntilChanged()

    val searchDisposables: CompositeDisposable
        get() = disposables

    fun onSearchFocusChanged(isFocused: Boolean, text: String) {
        if (isFocused) {
            // Focus is ignored during RouteLoading. Opening is logged only when search was not
            // already busy.
            if (appNavigationStore.currentStateItem.state != AppState.RouteLoading) {
                val isAlreadyInSearchState = appNavigationStore.isBusy
                if (!isAlreadyInSearchState) {
                    mapAndroidAnalyticsManager.logSearchOpened()
                    searchActor.onSearchOpened()
                }
                searchVisible.postValue(true)
                showMapState.postValue(true)
                startSearch(text)
            }
        }
    }

    /**
     * As in buildSearchQuery, zoom falls back to 16.5, and searchStore.searchText must be
     * non-null.
     */
    private fun buildBundleRequest(
        categoryTitle: String,
        locationName: String?,
        bundleId: String?,
        fromSearchNext: Boolean = false,
    ): BundleRequestEntity {
        val cameraPivot = cameraStore.cameraPosition?.let { latLng -> LatLngEntity(latLng.latitude, latLng.longitude) }
        val cameraZoom = cameraStore.cameraPosition?.let { camera -> camera.zoom } ?: 16.5
        val cameraBounds = cameraStore.bounds?.toBoundingBox()
        val pivot = locationStore.location
        val searchText = searchStore.searchText!!
        return BundleRequestEntity(
            fromAutoSearchNext = fromSearchNext,
            cameraZoom = cameraZoom,
            cameraPivot = cameraPivot,
            cameraBounds = cameraBounds,
            pivot = pivot,
            searchArea = null,
            searchText = searchText,
            origin = BundleTriggerOrigin.Search,
            categoryTitle = categoryTitle,
            categoryTitleEn = locationName,
            bundleSlug = bundleId,
        )
    }

    /**
     * The row exists only in SearchState with an Idle tab. An empty builder result gives null, so
     * an empty row is never added.
     */
    private fun buildSearchBundleItem(): BundleShortcutsItem? {
        return if (appNavigationStore.currentStateItem.state != AppState.SearchState ||
            !isSearchStateActive()
        ) {
            null
        } else {
            val items = discoverStore.pageState.current()?.results ?: emptyList()
            BundleShortcutItemsBuilder.buildItems(
                items,
                savedPlacesStore.shortcuts,
                askStore.telviLinState.current(),
                ShortcutPlacement.SEARCH,
            ).takeIf { it.isNotEmpty() }?.let { BundleShortcutsItem(it) }
        }
    }

    private fun executeSearch(searchId: String, logRef: String? = null) {
        searchActor.logResultClick(
            searchId,
            searchStore.searchText!!,
            searchStore.queryText,
            logRef,
        )
    }

    fun onInnerPoiClick(poi: SearchInnerPoiItemEntity) {
        requestPoiSearch(poi.token, poi.title, poi.centerPoint)
    }

    private fun requestPoiSearch(poiToken: String, poiTitle: String, poiCentralLatLng: LatLngEntity) {
        poiActor.requestPoi(
            PoiRequestEntity.Search(poiToken, poiTitle, poiCentralLatLng),
            locationStore.location,
            searchStore.searchText!!,
        )
        mapAndroidAnalyticsManager.logPoiSearchRequested(searchStore.queryText, "poi")
    }

    fun onSuggestionClick(id: String, suggestion: SuggestedSearchType) {
        // Only SuggestSearchQueryEntity is accepted. Any other suggestion type throws.
        if (suggestion !is SuggestSearchQueryEntity) {
            throw NoWhenBranchMatchedException()
        }
        searchActor.logResultClick(
            id,
            searchStore.searchText!!,
            suggestion.text,
        )
        mapAndroidAnalyticsManager.logSuggestionClick(suggestion.text)
        // This pushes into queryInput without subscribing first. The text is only handled if
        // startSearch has already set up the query subscription.
        queryInput.onNext(suggestion.text)
    }

    fun onExplorableItemClick(item: ExplorableSearchItem) {
        searchStrategy.openExplorable(item.explorable, ClickOrigin.Search)
        historyHelper.saveSearchItem(item)
        executeSearch(item.searchId)
        mapAndroidAnalyticsManager.logSearchResultClick(
            item.searchId,
            item.resultType,
            searchStore.queryText,
            item.label,
            searchStore.searchText,
            ClickOrigin.Search,
        )
    }

    /**
     * Opening a bundle needs both a session and a selected tab. A missing session throws, and a
     * null selectedTab value fails the !! below.
     */
    fun onBundleItemClick(item: BundleSearchItem) {
        val bundle = item.bundle.toSearchBundleEntity()
        val searchSessionId: String = searchStore.searchText
            ?: throw IllegalStateException("searchSession can not be null when clicking on a bundle")
        val request = buildBundleRequest(
            categoryTitle = bundle.bundleSlug,
            locationName = selectedTab.value!!,
            bundleId = bundle.resultsTitle,
        )
        mapAndroidAnalyticsManager.logBundleOpened(bundle.poiTokens.size, bundle.bundleSlug, BundleEntry.ExactResult)
        poiActor.openSearchBundle(bundle, request, locationStore.location, searchSessionId)
        historyHelper.saveSearchItem(item)
        executeSearch(bundle.bundleId.toString())
    }

    fun onPoiItemClick(item: PoiSearchItem) {
        val poiItemEntity = item.explorable
        searchStrategy.openExplorable(poiItemEntity, ClickOrigin.Search)
        historyHelper.saveSearchItem(item)
        executeSearch(item.searchId)
        mapAndroidAnalyticsManager.logSearchResultClick(
            item.searchId,
            item.resultType,
            searchStore.queryText,
            item.label,
            searchStore.searchText,
            ClickOrigin.Search,
        )
    }

    /**
     * Geometry clicks skip executeSearch and request the second stage by the geometry's own
     * secondStageId.
     */
    fun onGeomItemClick(item: GeometrySearchItem) {
        val entity = item.geometry.toSearchGeomEntity()
        searchStrategy.openGeometry(entity, ClickOrigin.Search)
        searchActor.requestSecondStage(entity.secondStageId, null)
        historyHelper.saveSearchItem(item)
        mapAndroidAnalyticsManager.logSearchResultClick(
            item.itemId,
            item.resultType,
            searchStore.queryText,
            item.label,
            searchStore.searchText,
            ClickOrigin.Search,
        )
    }

    fun onExactPoiItemClick(item: ExactPoiSearchItem) {
        val entity = item.poi.toSearchPoiEntity()
        searchStrategy.openPoi(entity, ClickOrigin.Search)
        searchActor.requestSecondStage(entity.secondStageId, entity.poiToken)
        historyHelper.saveSearchItem(item)
        mapAndroidAnalyticsManager.logPoiClick("search-exact", item.poiToken, item.poiTitle, "")
    }

    fun onDynamiteActionClick(searchId: String, action: DynamiteActionEntity, item: SearchItem) {
        executeSearch(searchId, logRef = "search-action-${action.type}")
        historyHelper.saveSearchItem(item)
    }

    fun onSearchAlertClick(searchAlertItem: SearchAlertItem) {
        mapAndroidAnalyticsManager.logSearchAlertAction(searchAlertItem.alertAction.actionKey)
        when (searchAlertItem.alertAction) {
            SearchAlertItem.AlertAction.NotSupportedAction ->
                CrashLogger.instance.report(
                    IllegalStateException("Alert Action Not Supported"),
                )
            SearchAlertItem.AlertAction.SearchAroundMeAction ->
                cameraActionCreator.moveToLocation(locationStore.location)
            SearchAlertItem.AlertAction.SubmitCurrentQueryAction -> submitSearch(searchStore.queryText)
        }
    }

    fun onSearchAlertDismissed(searchAlertItem: SearchAlertItem) {
        mapAndroidAnalyticsManager.logSearchAlertDismissed(searchAlertItem.alertAction.actionKey)
        // This requires searchItems to already hold a list.
        searchItems.postValue(searchItems.value!!.withoutElement(searchAlertItem))
    }

    /**
     * Set.add returns false for an id already present, so each item's impression is logged once
     * until the set is cleared by search state action 1.
     */
    fun onSearchItemsShown(items: List<SearchListItem>) {
        viewModelScope.launch(Dispatchers.Default) {
            items.filterIsInstance<TrackableSearchItem>()
                .filter { pendingSearchIds.add(it.itemId) }
                .forEach { logSearchImpression(it.itemId, it.resultType, null) }
        }
    }

    /**
     * Unlike onSearchItemsShown, nothing is deduplicated here, so every trackable item is logged
     * again on each update.
     */
    fun onSearchItemsUpdated(items: List<SearchListItem>) {
        viewModelScope.launch(Dispatchers.Default) {
            items.filterIsInstance<TrackableSearchItem>()
                .forEach { logSearchImpression(it.itemId, it.resultType, null) }
        }
    }

    fun onProductItemPoiClick(searchItem: ProductSearchItem, poi: PoiEntity.Preview) {
        searchActor.logResultClick(
            searchItem.kind,
            searchStore.searchText!!,
            searchStore.queryText,
        )
        poiActor.showPoiPreview(
            PoiEntity.Preview(
                id = searchItem.poiToken,
                title = searchItem.poiTitle,
                centerLatLng = searchItem.center,
            ),
            locationStore.location,
            disposables,
        )
        mapAndroidAnalyticsManager.logPoiClick("search-" + searchItem.kind, searchItem.poiToken, searchItem.poiTitle, "")
    }

    fun onQuestionItemPoiClick(item: QuestionSearchItem, poi: PoiEntity.Preview) {
        val searchId = item.kind + "-" + item.questionId
        searchActor.logResultClick(
            searchId,
            searchStore.searchText!!,
            searchStore.queryText,
        )
        poiActor.showPoiPreview(poi, locationStore.location, disposables)
        mapAndroidAnalyticsManager.logPoiClick("search-" + item.kind, item.poiToken, item.poiTitle, "")
    }

    fun onPoiSelected(poiToken: String, poiTitle: String, centerPoint: LatLngEntity) {
        requestPoiSearch(poiToken, poiTitle, centerPoint)
        historyHelper.addPoi(poiTitle, centerPoint, poiToken)
        mapAndroidAnalyticsManager.logPoiSelected(poiTitle, poiToken)
    }

    /**
     * This replays the handlers with action 0 as if the stores had changed, then resumes the
     * actor.
     */
    fun onScreenResumed() {
        onSearchStateEvent(0)
        updateAppStateUi()
        onMapSearchChanged(0)
        resumeSearchActor()
    }

    /**
     * This is the same replay as onScreenResumed, without resuming the search actor.
     */
    fun onSearchResumed() {
        onSearchStateEvent(0)
        updateAppStateUi()
        onMapSearchChanged(0)
    }

    fun onTabSelected(tabKey: String) {
        // The search tab is reselected only when it is not already the current tab. Other tabs
        // pass along whether their group already holds results.
        if (tabKey == "search") {
            val currentState = searchStore.tab as? SearchStore.TabState.Tab
            if (currentState?.tabType != "search") {
                searchActor.selectSearchTab()
            }
        } else {
            val tabIsInitialized = searchStore.groupedResults[tabKey].orEmpty().isNotEmpty()
            searchActor.selectTab(tabKey, tabIsInitialized, buildSearchQuery(searchStore.queryText, true), disposables)
        }
    }

    /**
     * Clicks are ignored unless navigation is busy. A missing session is only recorded and logged
     * here, whereas onBundleItemClick throws in the same case.
     */
    fun onSearchItemClick(item: SearchItem) {
        if (!appNavigationStore.isBusy) {
            return
        }
        if (searchStore.searchText == null) {
            val message = "SearchSession must not be null while clicking on a searchItem"
            val exception = IllegalStateException(message)
            CrashLogger.instance.recordException(exception)
            Timber.e(exception)
            return
        }

        if (item is SavedPlaceSearchItem) {
            val savedPlacesEntity = item.savedPlacePreview.savedPlacesEntity
            val title = savedPlacesEntity.locationName
            // Location type 0 logs as a home click, 1 as a work click, and any other value as a
            // saved place click.
            when (savedPlacesEntity.locationType) {
                0 -> mapAndroidAnalyticsManager.logHomeClick(
                    title,
                    Shortcut.SearchShortcut,
                    LatLngEntity(savedPlacesEntity.lat, savedPlacesEntity.lng),
                )

                1 -> mapAndroidAnalyticsManager.logWorkClick(
                    title,
                    Shortcut.SearchShortcut,
                    LatLngEntity(savedPlacesEntity.lat, savedPlacesEntity.lng),
                )

                else -> mapAndroidAnalyticsManager.logSavedPlaceClick(
                    title,
                    Shortcut.SearchShortcut,
                    LatLngEntity(savedPlacesEntity.lat, savedPlacesEntity.lng),
                )
            }
        }

        // Suggestions only refill the query text, so only the other item types switch loading on.
        // Item types not listed below do nothing further.
        if (item !is SuggestionSearchItem) {
            loading.postValue(true)
        }
        when (item) {
            is PoiItem -> {
                searchStrategy.openPoi(item.poi, ClickOrigin.Search)
                searchActor.requestSecondStage(item.searchId, item.poiToken)
                historyHelper.saveSearchItem(item)
            }

            is NormalBundleSearchItem -> {
                mapAndroidAnalyticsManager.logBundleOpened(
                    item.bundle.poiTokens.size,
                    item.bundle.bundleSlug,
                    BundleEntry.NormalBundleItem,
                )
                val request = buildBundleRequest(
                    categoryTitle = item.bundleSlug,
                    locationName = null,
                    bundleId = item.resultsTitle,
                )
                poiActor.openBundle(request, item.searchId)
                historyHelper.saveSearchItem(item)
            }

            is GeometryItem -> {
                searchStrategy.openGeometry(item.geometry, ClickOrigin.Search)
                searchActor.requestSecondStage(item.searchId, null)
                historyHelper.saveSearchItem(item)
            }

            is SavedPlaceSearchItem -> {
                searchStrategy.openSavedPlace(item.savedPlace)
            }

            is LatLngSearchItem -> {
                searchStrategy.openLatLng(item.latLng)
            }

            is ExplorableItem -> {
                searchStrategy.openExplorable(item.explorable, ClickOrigin.Search)
                historyHelper.saveExplorableItem(item)
            }

            is SuggestionSearchItem -> {
                searchActor.logResultClick(
                    item.searchId,
                    searchStore.searchText!!,
                    item.text,
                )
                // Like onSuggestionClick, this relies on the query subscription from startSearch.
                // A PublishSubject with no subscriber drops the text.
                this.queryInput.onNext(item.text)
            }

            is CompactPoiSearchItem -> {
                val searchId = item.kind + "-" + item.itemId
                searchActor.logResultClick(
                    searchId,
                    searchStore.searchText!!,
                    searchStore.queryText,
                )
                poiActor.showPoiPreview(
                    PoiEntity.Preview(
                        id = item.poiToken,
                        title = item.poiTitle,
                        centerLatLng = item.center,
                    ),
                    locationStore.location,
                    disposables,
                )
                mapAndroidAnalyticsManager.logPoiClick("search-" + item.kind, item.poiToken, item.poiTitle, "")
            }

            is QuestionSearchItem -> {
                // The answer id wins over the question id when present. For example, kind
                // "question" with no answer and question id "q7" gives "question-q7".
                val id = item.kind + "-" + (item.answerId ?: item.questionId)
                searchActor.logResultClick(
                    id,
                    searchStore.searchText!!,
                    searchStore.queryText,
                )
                poiQuestionAnswerActor.openQuestion(item.questionId)
                mapAndroidAnalyticsManager.logQuestionClick()
            }

            is ProductSearchItem -> {
                val searchId = item.kind + "-" + item.itemId
                searchActor.logResultClick(
                    searchId,
                    searchStore.searchText!!,
                    searchStore.queryText,
                )
                poiProductActor.openProduct(item.poiToken)
                mapAndroidAnalyticsManager.logProductClick("search", item.poiToken)
            }
        }
    }

    /**
     * This has the same busy and session guards as onSearchItemClick. A quick access type other
     * than the three handled throws.
     */
    fun onQuickAccessItemClick(quickAccessItem: QuickAccessItem) {
        if (!appNavigationStore.isBusy) {
            return
        }
        if (searchStore.searchText == null) {
            val exception = IllegalStateException("SearchSession must not be null while clicking on a quickAccessItem")
            CrashLogger.instance.recordException(exception)
            Timber.e(exception)
            return
        }
        when (quickAccessItem) {
            is PoiQuickAccessItem -> {
                searchStrategy.openPoi(quickAccessItem.item.poi, ClickOrigin.QuickAccess)
                historyHelper.saveSearchItem(quickAccessItem.item)
            }

            is GeometryQuickAccessItem -> {
                val geometryItem = quickAccessItem.item
                searchStrategy.openGeometry(geometryItem.geometry, ClickOrigin.QuickAccess)
                historyHelper.saveSearchItem(geometryItem)
            }

            is ExplorableQuickAccessItem -> {
                val explorableItem = quickAccessItem.item
                searchStrategy.openExplorable(explorableItem.explorable, ClickOrigin.QuickAccess)
                historyHelper.saveExplorableItem(explorableItem)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onHistoryPointClick(historyPointItem: HistoryPointItem) {
        historyStrategy.openPoint(historyPointItem)
    }

    override fun onPlaceLongClick(entity: HistoryPlaceEntity) {
        historyActor.deletePlace(entity)
    }

    override fun onPlaceClick(entity: HistoryPlaceEntity) {
        mapAndroidAnalyticsManager.logHistoryPlaceClick(entity)
    }

    override fun onPoiClick(historyPoiItem: HistoryPoiItem) {
        historyStrategy.openPoi(historyPoiItem.poi)
        historyHelper.updateHistoryItem(historyPoiItem)
    }

    override fun onExplorableClick(explorableItem: HistoryExplorableItem) {
        historyStrategy.openExplorable(explorableItem.explorable)
        historyHelper.updateHistoryItem(explorableItem)
    }

    override fun onBundleClick(historyBundleItem: HistoryBundleItem, latLngBounds: LatLngBounds) {
        historyStrategy.openBundle(historyBundleItem.bundle, latLngBounds)
        historyHelper.updateHistoryItem(historyBundleItem)
    }

    override fun onGeometryClick(historyGeometryItem: HistoryGeometryItem) {
        historyStrategy.openGeometry(historyGeometryItem.geometry)
        historyHelper.updateHistoryItem(historyGeometryItem)
    }

    override fun onQueryTermClick(historyQueryTermItem: HistoryQueryTermItem) {
        // The query term also becomes the selected tab before the search starts.
        updateSelectedTab(historyQueryTermItem.queryTerm)
        startSearch(historyQueryTermItem.queryTerm)
        historyHelper.updateHistoryItem(historyQueryTermItem)
    }

    override fun onClearHistory() {
        historyStrategy.clearHistory()
        mapAndroidAnalyticsManager.logHistoryCleared()
    }

    /**
     * This runs during property initialization. Every override is a getter, so stores and actors
     * are read on use, but the two private vals are read now: exploreListingsActor is a
     * constructor parameter and is already set, and disposables must already be initialized.
     */
    private fun createMapCallbacks(): HistoryStrategyCallbacks =
        object : HistoryStrategyCallbacks {
            private val exploreListingsActor: ExploreListingsActor = this@SearchViewModel.exploreListingsActor
            private val disposables: CompositeDisposable = searchDisposables

            override val favoritesStore: SavedPlacesActionCreator
                get() = savedPlacesActionCreator
            override val poiInteractor: PoiActor
                get() = poiActor
            override val locationProvider: NavigationLocationSource
                get() = locationStore
            override val historyNavigator: NavigationStateActor
                get() = navigationStateActor
            override val bundleNavigator: BundleShortcutHelper
                get() = bundleShortcutHelper
            override val mapState: NavigationRepositories
                get() = mapAndroidAnalyticsManager
            override val routingController: RoutingHelper
                get() = routingHelper
            override val searchQueryProvider: SearchStore
                get() = searchStore
            override val explorableController: SearchActor
                get() = searchActor
            override val searchController: HistoryActor
                get() = historyActor
        }

    /**
     * This runs during property initialization, before searchStrategy exists. Its getters read
     * fields on each access, and the two private vals copy constructor parameters, so nothing here
     * depends on later fields.
     */
    private fun createSearchStrategyCallbacks(): SearchStrategyCallbacks =
        object : SearchStrategyCallbacks {
            private val exploreListingsActor: ExploreListingsActor = this@SearchViewModel.exploreListingsActor
            private val routingOriginDestinationActor: RoutingOriginDestinationActor =
                this@SearchViewModel.routingOriginDestinationActor

            override val favoritesRepository: SavedPlacesActionCreator
                get() = savedPlacesActionCreator
            override val configRepository: PoiActor
                get() = poiActor
            override val settingsRepository: NavigationLocationSource
                get() = locationStore
            override val placesRepository: NavigationStateActor
                get() = navigationStateActor
            override val historyRepository: CameraActionCreator
                get() = cameraActionCreator
            override val locationRepository: NavigationRepositories
                get() = mapAndroidAnalyticsManager
            override val regionRepository: RoutingHelper
                get() = routingHelper
            override val userRepository: SearchStore
                get() = searchStore
            override val routeRepository: SearchActor
                get() = searchActor
            override val resultsFlow: SingleLiveEvent<Unit>
                get() = searchResultsStatus
            override val analyticsTracker: CompositeDisposable
                get() = searchDisposables

            override fun recordSearch(searchId: String, logRef: String?) {
                executeSearch(searchId, logRef)
            }

            // The bundle row is rebuilt on each read and is null outside the idle search state.
            override val suggestionsProvider: BundleShortcutsItem?
                get() = buildSearchBundleItem()
            override val historyHelper: HistoryHelper
                get() = this@SearchViewModel.historyHelper

            override fun buildSearchQuery(text: String, fromTextSearch: Boolean): SearchQueryEntity =
                this@SearchViewModel.buildSearchQuery(text, fromTextSearch)

            // Strategies write search results straight into the list this view model publishes.
            override val recentSearches: MutableLiveData<List<SearchListItem>>
                get() = searchItems
        }

    companion object
}
