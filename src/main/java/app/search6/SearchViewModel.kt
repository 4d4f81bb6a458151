/*
 * Drives the map's search screen: it receives store-change events as (store id, action) pairs
 * through handleEvent, reads the search, navigation, discover and camera stores, and posts the
 * results to LiveData fields that the UI observes through read-only getters. Typed text enters a
 * PublishSubject, is debounced by 300 ms, and is handed to the current SearchBehaviorBase
 * strategy. updateAppStateUi swaps that strategy, and the HistoryPlaceBehavior, whenever the
 * navigation state changes. Click handlers for results, quick-access rows and history entries
 * delegate to the strategy or to actors, save the item to history and log analytics. Registration
 * in init and unregistration plus disposal in onCleared bracket the view model's lifetime.
 */
package app.search6

import search.items.SearchAdvertBannerItem
import kotlinx.coroutines.Dispatchers

import advert.AdvertImpressionTracker
import app.data.repository.NavigationRepositories
import app.data.repository.MapEventHandler
import app.analytics.SearchBundleItemSource
import app.analytics.SearchTab
import app.analytics.SearchActionType
import app.analytics.Shortcut
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.navigation.search.BundleRequester
import app.camera.CameraActions
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import app.history2.BaseViewModel
import app.history2.HistoryPlaceManager
import app.history2.RoutingRequester
import app.explore.ExploreListingsViewModel
import app.ui.util2.emitUnit
import app.res.AppComponent
import fenviren.HistoryPlacesPresenter
import historyitems.GeomItem
import historyitems.HistoryBundleItem
import historyitems.HistoryExplorableItem
import historyitems.HistoryLabelItem
import historyitems.HistoryPoiItem
import historyitems.HistoryPointItem
import history.HistoryListener
import app.history.behavior.BehaviorContract
import app.history.behavior.HistoryPlaceBehavior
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
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import app.navigation2.NavigationStateActions
import app.navigation2.RoutingActions
import app.history4.AppStateSource
import app.geo.StringResolver
import app.geo.toBoundingBox
import app.domain.PoiActor
import app.domain.PoiProductMenuAction
import app.domain.PoiQuestionAction
import app.routing.SavedPlacesViewModel
import app.search.action.SearchActor
import app.search.behavior.SearchBehaviorBase
import app.search.behavior.SearchDependencies
import app.search2.ListItemType
import app.search2.TabState
import app.search.action.SearchUserActionCreator
import search.items.EmptyResultItem
import search.items.HeaderItem2
import search.items.SearchAlertItem
import search.items.SearchContributeItem
import search.items.SearchExplorableItem
import search.items.SearchGeomItem
import search.items.SearchItemMapper
import search.items.SearchPoiBundleItem
import search.items.SearchPoiExactItem
import search.items.SearchPoiItem
import search.items.SearchProductItem
import search.items.SearchQaItem
import search.items.SearchQuickAccessExplorableItem
import search.items.SearchQuickAccessGeomItem
import search.items.SearchQuickAccessItem
import search.items.SearchQuickAccessPoiItem
import search.items.SearchSavedPlaceItem
import search.items.SearchSuggestionItem
import search.items.TrackableSearchItem
import search.items.ViewTypedItem
import discover.bundle.shortcut.BundleShortcutItemsBuilder
import discover.bundle.shortcut.ShortcutPlacement
import shortcut.ShortcutNormalItem
import shortcut.ShortcutShowMoreItem
import shortcut.appendShowMore
import app.store.BundleSearchState
import app.store.CameraState
import app.store.HasAskState
import app.store.IndoorState
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.SavedPlacesStore
import app.store.SearchState
import timber.log.Timber
import app.reports.CrashLogger
import app.reports.UrlValidator
import app.reports.withoutElement

/**
 * Acts as a MapEventHandler so the app component can deliver store events to handleEvent, and as a
 * HistoryListener for clicks in the history list; many constructor dependencies are also exposed
 * to the two strategy callback objects built at the bottom.
 */
class SearchViewModel(
    stringResolver: StringResolver,
    private val searchUserActionCreator: SearchUserActionCreator,
    private val flux: AppComponent,
    private val cameraStore: CameraState,
    private val appNavigationStore: AppStateSource,
    private val indoorStore: IndoorState,
    private val bundleShortcutHelper: BundleRequester,
    private val historyHelper: HistoryPlaceManager,
    private val historyActor: HistoryPlacesPresenter,
    private val searchStore: SearchState,
    private val discoverStore: BundleSearchState,
    private val searchActor: SearchActor,
    private val poiQuestionAnswerActor: PoiQuestionAction,
    private val routingOriginDestinationActor: RoutingActions,
    private val poiActor: PoiActor,
    private val poiProductActor: PoiProductMenuAction,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val navigationStateActor: NavigationStateActions,
    private val cameraActionCreator: CameraActions,
    private val locationStore: NavigationLocationSource,
    private val exploreListingsActor: ExploreListingsViewModel,
    private val routingHelper: RoutingRequester,
    private val savedPlacesActionCreator: SavedPlacesViewModel,
    private val advertActor: AdvertImpressionTracker,
    private val askStore: HasAskState,
    private val savedPlacesStore: SavedPlacesStore,
) : BaseViewModel(stringResolver),
    MapEventHandler,
    HistoryListener {
    private val searchVisible = MutableLiveData<Boolean>()
    /**
     * One-shot event carrying a user-facing error text; it is always posted with a 600 ms delay
     * after a failure or a switch to the saved tab.
     */
    private val searchQueryChangeEvent = SingleLiveEvent<String>()
    /**
     * Subscription of the debounced query pipeline, kept apart from disposables so that
     * startSearch can tell whether it must subscribe again.
     */
    private var queryDisposable: Disposable? = null
    private val selectedTab = MutableLiveData<String>()
    private val loading = MutableLiveData<Boolean>()
    private val showSearchHeader = MutableLiveData<Boolean>()
    private val showMapState = MutableLiveData<Boolean>()
    private val hasResults = MutableLiveData<Boolean>()
    private val searchItems = MutableLiveData<List<ListItemType>>()
    private val searchHeader = MutableLiveData<TabState>()
    private val searchResultsStatus = SingleLiveEvent<Unit>()
    private val searchItemsStatus = SingleLiveEvent<Unit>()
    private val searchReady = MutableLiveData<Boolean>()
    /**
     * True while the search store's tab is RecentTab, or after markSearchReady; only then may
     * refreshSearchHeaderItems build the bundle-shortcut header row.
     */
    private var searchActive = false
    /**
     * Raw query text, one emission per change; subscribeQueryChanges debounces it before it
     * reaches the strategy.
     */
    private val queryInput: PublishSubject<String> = PublishSubject.create()

    /**
     * Shared with actors, strategies and callback objects for their own subscriptions; disposing
     * it in onCleared ends all of them at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Must stay above searchStrategy because Kotlin runs property initializers in textual order;
     * declared below it, DefaultBehavior would receive null.
     */
    private val searchStrategyCallbacks: SearchDependencies = createSearchStrategyCallbacks()

    private var searchStrategy: SearchBehaviorBase = SearchBehaviorBase.DefaultBehavior(searchStrategyCallbacks)

    /**
     * Same ordering rule as above: historyStrategy reads callbacks during its own initialization.
     */
    private val callbacks: BehaviorContract = createMapCallbacks()

    private var historyStrategy: HistoryPlaceBehavior = HistoryPlaceBehavior.HistorySearchBehavior(callbacks)

    /**
     * Ids whose impression has already been logged. The set is synchronized because
     * onSearchItemsShown adds to it from Dispatchers.Default coroutines while action 1 clears it
     * on the caller's thread. Set.add returns false for a duplicate, so each id is logged once
     * until the set is cleared.
     */
    internal val pendingSearchIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    val searchReadyLive: LiveData<Boolean>
        get() = searchReady

    /**
     * Registering first lets any store change caused by the calls below be dispatched to
     * handleEvent; trends are requested with an empty, non-text query built by the DefaultBehavior
     * strategy in place at construction.
     */
    init {
        flux.register(this)
        searchActor.requestTrends(searchStrategy.buildSearchQuery("", false), disposables)
        initSearchActor()
    }

    val searchQueryChanges: LiveData<String>
        get() = searchQueryChangeEvent

    /**
     * Unregister before disposing so no further store events reach a view model whose
     * subscriptions are gone; the query subscription is disposed separately because it is not in
     * the composite.
     */
    override fun onCleared() {
        flux.unregister(this)
        disposables.dispose()
        queryDisposable?.let { if (!it.isDisposed) it.dispose() }
        routingHelper.release()
        super.onCleared()
    }

    /**
     * Logs with null in the fourth slot, where the result-click handlers below pass the entity's
     * mainText.
     */
    fun trackItemClick(item: TrackableSearchItem) {
        mapAndroidAnalyticsManager.logSensorConfig(
            item.itemId,
            item.resultType,
            searchStore.queryText,
            null,
            searchStore.searchText,
            SearchTab.Search,
        )
    }

    /** A search advert banner tapped: logged like a result click. */
    fun onBannerClick(item: SearchAdvertBannerItem) {
        mapAndroidAnalyticsManager.logSensorConfig(
            item.entity.id,
            item.viewType,
            searchStore.queryText,
            null,
            searchStore.searchText,
            SearchTab.Search,
        )
    }

    /** The list's retry and refresh rows: the current strategy rebuilds its suggestions. */
    fun refreshSearch() {
        searchStrategy.refresh()
    }

    // Dispatches by the id of the store that changed.
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            20 -> updateAppStateUi()
            // For store 100 only action 1010 refreshes the header; every other action of that
            // store is ignored, as are store ids not listed here.
            100 -> if (storeChangeEvent.second == 1010) refreshSearchHeaderItems()
            200 -> onSearchLoadingChanged(storeChangeEvent.second)
            500 -> onSearchSessionChanged(storeChangeEvent.second)
            1000 -> onSearchStateEvent(storeChangeEvent.second)
            4400 -> onSearchStoreChanged(storeChangeEvent.second)
            4700 -> onMapSearchChanged(storeChangeEvent.second)
            9300 -> refreshSearchHeaderItems()
        }
    }

    /**
     * Only action 2 reacts, and only while the navigation store reports busy; it pushes the
     * store's current query text through the query pipeline again.
     */
    private fun onSearchSessionChanged(action: Int) {
        when (action) {
            2 -> {
                if (appNavigationStore.isBusy()) {
                    startSearch(searchStore.queryText)
                }
            }
        }
    }

    /**
     * Two independent checks on the same action: 0 and 1 rebuild the header row, while 6 and 16
     * select the discover store's search id as the tab, leaving the tab unchanged when that id is
     * null.
     */
    private fun onSearchStoreChanged(action: Int) {
        when (action) {
            0,
            1,
            -> {
                refreshSearchHeaderItems()
            }
        }
        when (action) {
            6,
            16,
            -> {
                when {
                    discoverStore.searchId != null -> {
                        selectedTab.postValue(discoverStore.searchId)
                    }
                }
            }
        }
    }

    private fun onSearchStateEvent(action: Int) {
        // Posted on every action before dispatch, so hasResults follows the cache flag even for
        // actions that otherwise do nothing here.
        hasResults.postValue(searchStore.isFromCache)
        when (action) {
            0 -> {
                updateSelectedTab(searchStore.queryText)
                onSearchTabChanged(searchStore.tab)
            }

            // Emptying the set lets the next result list log impressions for ids that were already
            // seen.
            1 -> pendingSearchIds.clear()
            15 -> {
                loading.postValue(false)
                searchQueryChangeEvent.postValueDelayed(stringMapper.errorMessage(searchStore.error), 600L)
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
                // selectedResult must be non-null when this action arrives, or the !! throws; a
                // mapped item of any type other than the four below throws IllegalStateException.
                val searchItem = SearchItemMapper.toViewTypedItem(searchStore.selectedResult!!)
                when {
                    searchItem is SearchExplorableItem -> onExplorableItemClick(searchItem)
                    searchItem is SearchPoiItem -> onPoiItemClick(searchItem)
                    searchItem is SearchGeomItem -> onGeomItemClick(searchItem)
                    searchItem is SearchPoiExactItem -> onExactPoiItemClick(searchItem)
                    else -> throw IllegalStateException("NOT SUPPORTED $searchItem")
                }
            }
        }
    }

    /**
     * searchActive is recomputed from the tab here. When it turns false, the header refresh drops
     * any HeaderItem2 row, because buildSearchBundleItem is not consulted while inactive.
     */
    private fun onSearchTabChanged(tab: SearchState.SearchTab?) {
        searchActive = tab == SearchState.SearchTab.RecentTab
        if (!searchActive) {
            refreshSearchHeaderItems()
        }
        when (tab) {
            SearchState.SearchTab.SavedTab -> {
                searchHeader.postValue(TabState(null, null))
                searchQueryChangeEvent.postValueDelayed(stringMapper.errorMessage(searchStore.error), 600L)
                // History is shown on the saved tab only when the store has no results. Shortcuts
                // become normal items followed by a show-more item; null shortcuts are passed on
                // as null.
                if (searchStore.results.isNullOrEmpty()) {
                    searchStrategy.showHistory(
                        searchStore.shortcuts?.map { ShortcutNormalItem(it) }
                            ?.appendShowMore(showMoreItem = ShortcutShowMoreItem),
                    )
                }
            }

            SearchState.SearchTab.RecentTab -> {
                searchHeader.postValue(TabState(null, null))
                searchStrategy.updateSuggestions()
            }

            is SearchState.SearchTab.NamedTab -> {
                refreshSearchResults(tab)
            }

            null -> {}
        }
    }

    /**
     * The header carries the store's params and the tab type only under DefaultBehavior; the
     * origin, destination and favorite-place strategies always get an empty TabState.
     */
    private fun refreshSearchResults(d: SearchState.SearchTab.NamedTab) {
        if (searchStrategy is SearchBehaviorBase.DefaultBehavior) {
            searchHeader.postValue(TabState(searchStore.params, d.tabType))
        } else {
            searchHeader.postValue(TabState(null, null))
        }

        // Choosing favorite place keeps only the listed entity types from all results. Otherwise
        // the "search" tab maps every result, and any other tab maps just its entry in
        // groupedResults, which is null when the key is absent.
        val list = if (appNavigationStore.getCurrentStateItem().state == AppState.SearchFavoritePlace) {
            searchStore.results.orEmpty().filter {
                it is SearchAdvertBannerEntity ||
                    it is SearchPoiExactEntity ||
                    it is SearchPassageExactEntity ||
                    it is SearchPoiEntity ||
                    it is SearchGeomEntity ||
                    it is SearchLatLngEntity ||
                    it is SearchSuggestionEntity ||
                    it is SearchAutocorrectEntity
            }.let { SearchItemMapper.map(it) }
        } else if (d.tabType == "search") {
            SearchItemMapper.map(searchStore.results)
        } else {
            searchStore.groupedResults?.get(d.tabType)?.let { SearchItemMapper.map(it) }
        }
        // No list, an empty list, or a list led by EmptyResultItem falls back to the history view.
        // A real list is posted only while query text is non-empty, so with empty text the
        // previous items stay on screen.
        if (
            list.isNullOrEmpty() ||
            list.first() is EmptyResultItem
        ) {
            searchHeader.postValue(TabState(null, null))
            searchStrategy.showHistory(
                searchStore.shortcuts?.map { ShortcutNormalItem(it) }
                    ?.appendShowMore(showMoreItem = ShortcutShowMoreItem),
            )
        } else if (!searchStore.queryText.isNullOrEmpty()) {
            searchItems.postValue(list)
        }
    }

    /**
     * Returns early until a first list exists. It strips every HeaderItem2 row and prepends a
     * fresh one when active; for example, [Header, A, B] while inactive becomes [A, B]. It posts
     * only when the rebuilt list differs, which avoids a redundant emission.
     */
    private fun refreshSearchHeaderItems() {
        val currentItems = searchItems.value ?: return
        val withoutBundle = currentItems.filter { it !is HeaderItem2 }
        val searchBundle = if (searchActive) buildSearchBundleItem() else null
        val updatedList = searchBundle?.let { listOf<ListItemType>(it) + withoutBundle } ?: withoutBundle
        if (updatedList != currentItems) {
            searchItems.postValue(updatedList)
        }
    }

    /**
     * Marks search active and lets the current strategy rebuild its suggestions, which is what a
     * map-search event does while the recent tab is shown.
     */
    private fun markSearchReady() {
        searchActive = true
        searchStrategy.refresh()
    }

    private fun updateSessionState() {
        val shouldShow = appNavigationStore.isBusy()
        updateSearchVisibility(shouldShow)
    }

    /**
     * States other than the four search states keep the previous behavior, so history clicks in
     * those states act as they did in the last search state.
     */
    private fun updateHistoryStrategy(state: AppState) {
        historyStrategy = when (state) {
            AppState.SearchState -> HistoryPlaceBehavior.HistorySearchBehavior(callbacks)
            AppState.SearchOrigin -> HistoryPlaceBehavior.OriginBehavior(callbacks)
            AppState.SearchDestination -> HistoryPlaceBehavior.DestinationBehavior(callbacks)
            AppState.SearchFavoritePlace -> HistoryPlaceBehavior.FavoritePlaceBehavior(callbacks)
            else -> historyStrategy
        }
    }

    private fun initSearchActor() {
        searchActor.loadBundleShortcuts()
    }

    private fun resumeSearchActor() {
        searchActor.observeHistoryAndPreviews()
    }

    /**
     * As with history, a non-search state leaves the last strategy in place rather than resetting
     * to DefaultBehavior.
     */
    private fun updateSearchStrategy(state: AppState) {
        searchStrategy = when (state) {
            AppState.SearchState -> SearchBehaviorBase.DefaultBehavior(searchStrategyCallbacks)
            AppState.SearchOrigin -> SearchBehaviorBase.ChooseOriginBehavior(searchStrategyCallbacks)
            AppState.SearchDestination -> SearchBehaviorBase.ChooseDestinationBehavior(searchStrategyCallbacks)
            AppState.SearchFavoritePlace -> SearchBehaviorBase.ChooseFavoritePlaceBehavior(searchStrategyCallbacks)
            else -> searchStrategy
        }
    }

    /**
     * Reads the pending state item, not the current one, so the check holds while a move into the
     * explore feed is still under way.
     */
    private fun isExploreFeedActive(): Boolean = appNavigationStore.getPendingStateItem()?.state == AppState.ExploreFeed

    private fun isSearchStateActive(): Boolean = searchStore.tab == SearchState.SearchTab.RecentTab

    /**
     * Hiding also clears the loading flag; showing leaves it as it is. Map state always follows
     * visibility here.
     */
    private fun updateSearchVisibility(visible: Boolean) {
        if (!visible) {
            loading.postValue(false)
        }
        searchVisible.postValue(visible)
        showMapState.postValue(visible)
    }

    /**
     * The comparison uses the last applied value; a postValue still waiting for the main thread is
     * not seen, so two quick calls with the same tab can both post.
     */
    private fun updateSelectedTab(tab: String?) {
        if (selectedTab.value != tab) {
            selectedTab.postValue(tab)
        }
    }

    /**
     * Actions 0 and 1 matter only when the recent tab is shown; onScreenResumed and
     * onSearchResumed replay action 0 to reach the same path.
     */
    private fun onMapSearchChanged(action: Int) {
        when (action) {
            0,
            1,
            -> {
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

    /**
     * Visibility is not recomputed while the explore feed is pending. searchReady is true only in
     * the favorite-place state, the map state is hidden only in FreeRoam and ExploreFeed, and four
     * states reset the tab to an empty string.
     */
    private fun updateAppStateUi() {
        if (!isExploreFeedActive()) {
            updateSessionState()
        }
        searchReady.postValue(appNavigationStore.getCurrentStateItem().state == AppState.SearchFavoritePlace)
        showSearchHeader.postValue(
            when (appNavigationStore.getCurrentStateItem().state) {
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
            when (appNavigationStore.getCurrentStateItem().state) {
                AppState.FreeRoam,
                AppState.ExploreFeed,
                -> false
                else -> true
            },
        )
        when (appNavigationStore.getCurrentStateItem().state) {
            AppState.FreeRoam, AppState.ExploreFeed, AppState.SavedPlaces, AppState.SearchFavoritePlace -> {
                selectedTab.postValue("")
            }

            else -> Unit
        }
        // Strategies are swapped before the header refresh, because buildSearchBundleItem and the
        // strategies depend on the new state.
        updateSearchStrategy(appNavigationStore.getCurrentStateItem().state)
        updateHistoryStrategy(appNavigationStore.getCurrentStateItem().state)
        refreshSearchHeaderItems()
    }

    /**
     * The map step calls onTextChanged for every raw emission, before the debounce, so the actor
     * sees each change. Only a value followed by 300 ms of quiet reaches onNext on the main
     * thread. For example, "ca" at 0 ms and "caf" at 100 ms both reach the actor, but only "caf"
     * reaches the strategy, at about 400 ms.
     */
    private fun subscribeQueryChanges() {
        val handleQueryChange: (String) -> String = { o: String ->
            searchActor.onTextChanged(o)
            o
        }
        queryDisposable = queryInput
            .map { t: String -> handleQueryChange.invoke(t) }
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : DisposableObserver<String>() {
                    override fun onNext(s: String) {
                        // An empty query never reaches the strategy. It is passed on to the actor
                        // as "" only while the navigation store is busy and no text typed since has
                        // overtaken it on its way to the main thread.
                        if (s.isNotEmpty()) {
                            searchStrategy.handleQueryText(s)
                        } else {
                            if (appNavigationStore.isBusy() && searchStore.queryText.isEmpty()) {
                                searchActor.onTextChanged("")
                            }
                        }
                    }

                    override fun onComplete() {}

                    // Errors are only logged.
                    override fun onError(e: Throwable) {
                        Timber.e(e)
                    }
                },
            )
    }

    /**
     * Every call logs a query impression. An impression URL is forwarded to the advert tracker
     * only when it is non-empty and passes UrlValidator.isWebUrl; null skips the tracker.
     */
    internal fun logSearchImpression(searchId: String, itemType: String?, impressionUrl: String?) {
        mapAndroidAnalyticsManager.logTripDetailed(
            searchId,
            itemType,
            searchStore.queryText,
            searchStore.searchText,
            SearchActionType.Query,
        )
        if (impressionUrl != null) {
            val url = impressionUrl.takeIf { it.isNotEmpty() && UrlValidator.isWebUrl(it) }
            if (url != null) {
                advertActor.trackImpression(url)
            }
        }
    }

    val searchSessionId: String?
        get() = searchStore.searchText

    /**
     * All three must hold: the navigation state is SearchState, searchActive is set, and the
     * store's tab is RecentTab.
     */
    fun isIdleSearchState(): Boolean =
        appNavigationStore.getCurrentStateItem().state == AppState.SearchState && searchActive && isSearchStateActive()

    /**
     * takeIf yields null when there is no subscription or it is disposed, and the Elvis branch
     * then subscribes; this happens before onNext, since a PublishSubject does not replay to later
     * subscribers.
     */
    fun startSearch(text: String) {
        queryDisposable?.takeIf { !it.isDisposed } ?: subscribeQueryChanges()
        queryInput.onNext(text)
    }

    fun submitSuggestionText(text: String) {
        startSearch(text)
        mapAndroidAnalyticsManager.logEventName(text)
    }

    fun submitSearchFromHistory(text: String) {
        submitSearch(text)
        mapAndroidAnalyticsManager.logEventName(text)
    }

    /**
     * Empty text is ignored without logging. The query is built with fromTextSearch true, and
     * searchItemsStatus fires once per submitted query.
     */
    fun submitSearch(text: String) {
        if (text.isEmpty()) return
        mapAndroidAnalyticsManager.logExperimentLeft()
        searchStrategy.handleSearchQuery(buildSearchQuery(text, true))
        searchItemsStatus.emitUnit()
    }

    /**
     * Location and camera position become null when unknown, and zoom falls back to 16.5. Both
     * bound corners come from the same bounds, so both are null or both are set. searchText!!
     * throws when no search session exists.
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

    val searchHeaderLive: LiveData<TabState>
        get() = searchHeader.distinctUntilChanged()

    val selectedTabLive: LiveData<String>
        get() = selectedTab

    val searchHeaderLoadingLive: LiveData<Boolean>
        get() = showSearchHeader

    val searchItemsLive: LiveData<List<ListItemType>>
        get() = searchItems.distinctUntilChanged()

    val searchDisposables: CompositeDisposable
        get() = disposables

    fun onSearchFocusChanged(isFocused: Boolean, text: String) {
        if (isFocused) {
            if (appNavigationStore.getCurrentStateItem().state != AppState.RouteLoading) {
                val isAlreadyInSearchState = appNavigationStore.isBusy()
                if (!isAlreadyInSearchState) {
                    mapAndroidAnalyticsManager.logTagsShown()
                    searchActor.openSearch()
                }
                searchVisible.postValue(true)
                showMapState.postValue(true)
                startSearch(text)
            }
        }
    }

    /**
     * Uses the same camera fallbacks as buildSearchQuery. The parameters land in bundleSlug,
     * queryText and resultsTitle in that order, and every request is tagged with the Search
     * trigger origin.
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
            isFromSearchThisArea = fromSearchNext,
            cameraZoomLevel = cameraZoom,
            cameraLatLng = cameraPivot,
            cameraBounds = cameraBounds,
            userLatLng = pivot,
            pagingMeta = null,
            searchSession = searchText,
            triggerOrigin = BundleTriggerOrigin.Search,
            bundleSlug = categoryTitle,
            queryText = locationName,
            resultsTitle = bundleId,
        )
    }

    /**
     * Yields a header only in SearchState with the recent tab shown. Items come from the discover
     * store's shortcut collection, treated as empty when absent, plus saved-place shortcuts; if
     * the builder returns nothing, the result is null, so no empty header row is added.
     */
    private fun buildSearchBundleItem(): HeaderItem2? {
        return if (appNavigationStore.getCurrentStateItem().state != AppState.SearchState ||
            !isSearchStateActive()
        ) {
            null
        } else {
            val items = discoverStore.pageState.bundleShortcutCollectionEntity?.results ?: emptyList()
            BundleShortcutItemsBuilder.buildItems(
                items,
                savedPlacesStore.shortcuts,
                askStore.askState.isAvailable,
                ShortcutPlacement.SEARCH,
            ).takeIf { it.isNotEmpty() }?.let { HeaderItem2(it) }
        }
    }

    /**
     * Records the selection against the current session and query text; the session must exist, or
     * the !! throws.
     */
    private fun executeSearch(searchId: String, logRef: String? = null) {
        searchActor.logSearchSelection(
            searchId,
            searchStore.searchText!!,
            searchStore.queryText,
        )
    }

    fun onInnerPoiClick(poi: SearchInnerPoiItemEntity) {
        requestPoiSearch(poi.token, poi.title, poi.getCenterPoint())
    }

    /**
     * Opens the POI through the actor with the current location and session, then logs the query
     * with the "poi" type.
     */
    private fun requestPoiSearch(poiToken: String, poiTitle: String, poiCentralLatLng: LatLngEntity) {
        poiActor.onSearchPoiClicked(
            PoiRequestEntity.Search(poiToken, poiTitle, poiCentralLatLng),
            locationStore.location,
            searchStore.searchText!!,
        )
        mapAndroidAnalyticsManager.logRouteMeta(searchStore.queryText, "poi")
    }

    /**
     * Only SuggestSearchQueryEntity is handled; any other suggestion type throws. The suggestion
     * text goes straight into queryInput, so it is debounced like typed text.
     */
    fun onSuggestionClick(id: String, suggestion: SuggestedSearchType) {
        if (suggestion !is SuggestSearchQueryEntity) {
            throw NoWhenBranchMatchedException()
        }
        searchActor.logSearchSelection(
            id,
            searchStore.searchText!!,
            suggestion.text,
        )
        mapAndroidAnalyticsManager.logAppLaunch(suggestion.text)
        queryInput.onNext(suggestion.text)
    }

    /**
     * Order for an explorable result: strategy, history, selection log, analytics. The analytics
     * call, unlike trackItemClick, passes the entity's mainText.
     */
    fun onExplorableItemClick(item: SearchExplorableItem) {
        val entity = item.searchExplorableEntity
        searchStrategy.onExplorableClicked(entity, SearchTab.Search)
        saveSearchItem(item)
        executeSearch(entity.id)
        mapAndroidAnalyticsManager.logSensorConfig(
            entity.id,
            entity.viewType,
            searchStore.queryText,
            entity.mainText,
            searchStore.searchText,
            SearchTab.Search,
        )
    }

    /**
     * Fails fast without a session. selectedTab.value!! also throws if no tab has been set yet;
     * that value is sent as the request's queryText.
     */
    fun onBundleItemClick(item: SearchPoiBundleItem) {
        val bundle = item.searchPoiBundleEntity
        val searchSessionId: String = searchStore.searchText
            ?: throw IllegalStateException("searchSession can not be null when clicking on a bundle")
        val request = buildBundleRequest(
            categoryTitle = bundle.bundleSlug,
            locationName = selectedTab.value!!,
            bundleId = bundle.resultsTitle,
        )
        mapAndroidAnalyticsManager.logTripSource(bundle.poiTokens.size, bundle.bundleSlug, SearchBundleItemSource.ExactResult)
        poiActor.onSearchPoiBundleClicked(bundle, request, locationStore.location, searchSessionId)
        saveSearchItem(item)
        executeSearch(bundle.bundleId.toString())
    }

    /**
     * Same sequence as the explorable click, using the POI entity for both the strategy and the
     * logs.
     */
    fun onPoiItemClick(item: SearchPoiItem) {
        val entity = item.searchPoiEntity
        searchStrategy.onPoiClicked(entity, SearchTab.Search)
        saveSearchItem(item)
        executeSearch(entity.id)
        mapAndroidAnalyticsManager.logSensorConfig(
            entity.id,
            entity.viewType,
            searchStore.queryText,
            entity.mainText,
            searchStore.searchText,
            SearchTab.Search,
        )
    }

    /**
     * Requests the second stage without a POI token and, unlike the POI and explorable clicks,
     * records no search selection.
     */
    fun onGeomItemClick(item: SearchGeomItem) {
        val entity = item.searchGeomEntity
        searchStrategy.onGeomClicked(entity, SearchTab.Search)
        searchActor.requestSecondStage(entity.secondStageId, null)
        saveSearchItem(item)
        mapAndroidAnalyticsManager.logSensorConfig(
            entity.id,
            entity.viewType,
            searchStore.queryText,
            entity.mainText,
            searchStore.searchText,
            SearchTab.Search,
        )
    }

    /**
     * The exact item is converted to a plain POI entity for the strategy, and its token is passed
     * to the second-stage request.
     */
    fun onExactPoiItemClick(item: SearchPoiExactItem) {
        val entity = item.searchPoiExactEntity.toSearchPoiEntity()
        searchStrategy.onPoiClicked(entity, SearchTab.Search)
        searchActor.requestSecondStage(entity.secondStageId, entity.poiToken)
        saveSearchItem(item)
        mapAndroidAnalyticsManager.logRouteFull("search-exact", item.poiToken, item.formattedMainText, "")
    }

    /**
     * The log reference built from the action type is handed to executeSearch along with the id.
     */
    fun onDynamiteActionClick(searchId: String, action: DynamiteActionEntity, item: ViewTypedItem) {
        executeSearch(searchId, logRef = "search-action-${action.type}")
        saveSearchItem(item)
    }

    /**
     * Stores a clicked result in the search history, in the history entry of its kind.
     */
    private fun saveSearchItem(item: ViewTypedItem) {
        // History entries are built with null in their first two slots and 0L as the last value.
        // Types not listed, such as suggestions and saved places, are not saved.
        when (item) {
            is SearchPoiItem -> historyHelper.addPoiEntity(item.searchPoiEntity.toPoi())
            is SearchPoiExactItem -> historyHelper.addPoiEntity(item.poiPreview)
            is SearchGeomItem -> with(item.searchGeomEntity) {
                historyHelper.addHistoryItem(
                    GeomItem(
                        HistoryPlaceEntity.Geometry(
                            null,
                            null,
                            HistoryPlaceEntity.Geometry.DataEntity(mainText, docId, geometry, subText, getCenterPoint(), 0L),
                        ),
                    ),
                )
            }
            is SearchExplorableItem -> with(item.searchExplorableEntity) {
                historyHelper.addHistoryItem(
                    HistoryExplorableItem(
                        HistoryPlaceEntity.Explorable(
                            null,
                            null,
                            HistoryPlaceEntity.Explorable.DataEntity(exploreId, mainText, centerPoint, geometry, 0L),
                        ),
                    ),
                )
            }
            is SearchPoiBundleItem -> historyHelper.addHistoryItem(
                HistoryBundleItem(
                    HistoryPlaceEntity.Bundle(
                        null,
                        null,
                        HistoryPlaceEntity.Bundle.DataEntity(item.mainText, item.bundleSlug, 0L),
                    ),
                ),
            )
            else -> Unit
        }
    }

    /**
     * The action key is logged first; an unsupported action is reported to the crash logger
     * instead of throwing.
     */
    fun onSearchAlertClick(searchAlertItem: SearchAlertItem) {
        mapAndroidAnalyticsManager.logDownloadStarted(searchAlertItem.alertAction.actionKey)
        when (searchAlertItem.alertAction) {
            SearchAlertItem.AlertAction.NotSupportedAction ->
                CrashLogger.instance.report(
                    IllegalStateException("Alert Action Not Supported"),
                )
            SearchAlertItem.AlertAction.SearchAroundMeAction ->
                cameraActionCreator.recenter(locationStore.location)
            SearchAlertItem.AlertAction.SubmitCurrentQueryAction -> submitSearch(searchStore.queryText)
        }
    }

    /**
     * Requires a current list, or the !! throws; the posted list is the current one without this
     * alert.
     */
    fun onSearchAlertDismissed(searchAlertItem: SearchAlertItem) {
        mapAndroidAnalyticsManager.logTimingEnd(searchAlertItem.alertAction.actionKey)
        searchItems.postValue(searchItems.value!!.withoutElement(searchAlertItem))
    }

    /**
     * Impressions are logged only for ids newly added to pendingSearchIds, so re-showing the same
     * rows does not log again until the set is cleared.
     */
    fun onSearchItemsShown(items: List<ListItemType>) {
        viewModelScope.launch(Dispatchers.Default) {
            items.filterIsInstance<TrackableSearchItem>()
                .filter { pendingSearchIds.add(it.itemId) }
                .forEach { logSearchImpression(it.itemId, it.resultType, null) }
        }
    }

    /**
     * Unlike onSearchItemsShown, this logs every trackable item and leaves pendingSearchIds
     * untouched.
     */
    fun onSearchItemsUpdated(items: List<ListItemType>) {
        viewModelScope.launch(Dispatchers.Default) {
            items.filterIsInstance<TrackableSearchItem>()
                .forEach { logSearchImpression(it.itemId, it.resultType, null) }
        }
    }

    /**
     * The selection id joins type and id with a dash; the poi argument is not used, because the
     * preview is built from the item, and poiToken!! throws when the item has no token.
     */
    fun onProductItemPoiClick(searchItem: SearchProductItem, poi: PoiEntity.Preview) {
        searchActor.logSearchSelection(
            searchItem.type + "-" + searchItem.id,
            searchStore.searchText!!,
            searchStore.queryText,
        )
        poiActor.showPoi(
            PoiEntity.Preview(
                id = searchItem.poiToken!!,
                name = searchItem.poiName,
                location = searchItem.centerPoint,
            ),
            locationStore.location,
            disposables,
        )
        mapAndroidAnalyticsManager.logRouteFull("search-" + searchItem.type, searchItem.poiToken, searchItem.poiName, "")
    }

    /**
     * Here the passed preview is shown, and the selection id uses the question id.
     */
    fun onQuestionItemPoiClick(item: SearchQaItem, poi: PoiEntity.Preview) {
        val searchId = item.type + "-" + item.questionId
        searchActor.logSearchSelection(
            searchId,
            searchStore.searchText!!,
            searchStore.queryText,
        )
        poiActor.showPoi(poi, locationStore.location, disposables)
        mapAndroidAnalyticsManager.logRouteFull("search-" + item.type, item.poiToken, item.poiName, "")
    }

    /**
     * Besides opening the POI, it adds a POI history entry and logs the title and token.
     */
    fun onPoiSelected(poiToken: String, poiTitle: String, centerPoint: LatLngEntity) {
        requestPoiSearch(poiToken, poiTitle, centerPoint)
        historyHelper.addPoi(poiTitle, centerPoint, poiToken)
        mapAndroidAnalyticsManager.logEventPair(poiTitle, poiToken)
    }

    /**
     * Replays action 0 of the search and map stores and refreshes state-driven UI as if events had
     * arrived; only the screen variant restarts history observation.
     */
    fun onScreenResumed() {
        onSearchStateEvent(0)
        updateAppStateUi()
        onMapSearchChanged(0)
        resumeSearchActor()
    }

    fun onSearchResumed() {
        onSearchStateEvent(0)
        updateAppStateUi()
        onMapSearchChanged(0)
    }

    /**
     * The "search" key asks the actor only when the current tab is not already the named "search"
     * tab. Other keys pass whether grouped results already exist, so the actor can tell a first
     * visit from a return.
     */
    fun onTabSelected(tabKey: String) {
        if (tabKey == "search") {
            val currentState = searchStore.tab as? SearchState.SearchTab.NamedTab
            if (currentState?.tabType != "search") {
                searchActor.clickSearchTab()
            }
        } else {
            val tabIsInitialized = searchStore.groupedResults?.get(tabKey).orEmpty().isNotEmpty()
            searchActor.onTabClickContribute(tabKey, tabIsInitialized, buildSearchQuery(searchStore.queryText, true), disposables)
        }
    }

    /**
     * Clicks are ignored unless the navigation store is busy. A missing session is recorded and
     * logged, and the click is dropped instead of crashing the !! calls below.
     */
    fun onSearchItemClick(item: ListItemType) {
        if (!appNavigationStore.isBusy()) {
            return
        }
        if (searchStore.searchText == null) {
            val message = "SearchSession must not be null while clicking on a searchItem"
            val exception = IllegalStateException(message)
            CrashLogger.instance.recordException(exception)
            Timber.e(exception)
            return
        }

        if (item is SearchSavedPlaceItem) {
            val savedPlacesEntity = item.searchSavedPlaceEntity.savedPlacesEntity
            val title = savedPlacesEntity.locationName
            // The saved place's locationType picks one of three analytics calls; every value other
            // than 0 and 1 takes the last one.
            when (savedPlacesEntity.locationType) {
                0 -> mapAndroidAnalyticsManager.logCouponPlace(
                    title,
                    Shortcut.SearchShortcut,
                    LatLngEntity(savedPlacesEntity.lat, savedPlacesEntity.lng),
                )

                1 -> mapAndroidAnalyticsManager.logStoryPlace(
                    title,
                    Shortcut.SearchShortcut,
                    LatLngEntity(savedPlacesEntity.lat, savedPlacesEntity.lng),
                )

                else -> mapAndroidAnalyticsManager.logPlaceAt(
                    title,
                    Shortcut.SearchShortcut,
                    LatLngEntity(savedPlacesEntity.lat, savedPlacesEntity.lng),
                )
            }
        }

        // Every item except a suggestion turns loading on; a suggestion only feeds new text into
        // the query pipeline.
        if (item !is SearchSuggestionItem) {
            loading.postValue(true)
        }
        when (item) {
            is SearchPoiItem -> {
                searchStrategy.onPoiClicked(item.searchPoiEntity, SearchTab.Search)
                searchActor.requestSecondStage(item.searchPoiEntity.secondStageId, item.poiToken)
                saveSearchItem(item)
            }

            is SearchPoiBundleItem -> {
                mapAndroidAnalyticsManager.logTripSource(
                    item.searchPoiBundleEntity.poiTokens.size,
                    item.bundleSlug,
                    SearchBundleItemSource.NormalBundleItem,
                )
                val request = buildBundleRequest(
                    categoryTitle = item.bundleSlug,
                    locationName = null,
                    bundleId = item.resultsTitle,
                )
                poiActor.onBundleShortcutClicked(request, item.searchPoiBundleEntity.bundleId.toString())
                saveSearchItem(item)
            }

            is SearchGeomItem -> {
                searchStrategy.onGeomClicked(item.searchGeomEntity, SearchTab.Search)
                searchActor.requestSecondStage(item.secondStageId, null)
                saveSearchItem(item)
            }

            is SearchSavedPlaceItem -> {
                searchStrategy.onSavedPlaceClicked(item.searchSavedPlaceEntity)
            }

            is SearchExplorableItem -> {
                searchStrategy.onExplorableClicked(item.searchExplorableEntity, SearchTab.Search)
                saveSearchItem(item)
            }

            is SearchSuggestionItem -> {
                searchActor.logSearchSelection(
                    item.id,
                    searchStore.searchText!!,
                    item.title,
                )
                this.queryInput.onNext(item.title)
            }

            is SearchContributeItem -> {
                val searchId = item.type + "-" + item.id
                searchActor.logSearchSelection(
                    searchId,
                    searchStore.searchText!!,
                    searchStore.queryText,
                )
                poiActor.showPoi(
                    PoiEntity.Preview(
                        id = item.poiToken,
                        name = item.poiName,
                        location = item.centerPoint,
                    ),
                    locationStore.location,
                    disposables,
                )
                mapAndroidAnalyticsManager.logRouteFull("search-" + item.type, item.poiToken, item.poiName, "")
            }

            is SearchQaItem -> {
                // An answer id, when present, is used in the selection id in place of the question
                // id.
                val id = item.type + "-" + (item.answerId ?: item.questionId)
                searchActor.logSearchSelection(
                    id,
                    searchStore.searchText!!,
                    searchStore.queryText,
                )
                poiQuestionAnswerActor.openQuestionDetailWithId(item.questionId)
                mapAndroidAnalyticsManager.logCouponHidden()
            }

            is SearchProductItem -> {
                val searchId = item.type + "-" + item.id
                searchActor.logSearchSelection(
                    searchId,
                    searchStore.searchText!!,
                    searchStore.queryText,
                )
                // poiToken!! throws for a product item without a token.
                poiProductActor.openProductMenu(item.poiToken!!)
                mapAndroidAnalyticsManager.logFeedbackPair("search", item.poiToken)
            }
        }
    }

    /**
     * Uses the same busy and session guards as onSearchItemClick, but reports the tab as
     * QuickAccess and saves the wrapped search item.
     */
    fun onQuickAccessItemClick(quickAccessItem: SearchQuickAccessItem) {
        if (!appNavigationStore.isBusy()) {
            return
        }
        if (searchStore.searchText == null) {
            val exception = IllegalStateException("SearchSession must not be null while clicking on a quickAccessItem")
            CrashLogger.instance.recordException(exception)
            Timber.e(exception)
            return
        }
        when (quickAccessItem) {
            is SearchQuickAccessPoiItem -> {
                searchStrategy.onPoiClicked(quickAccessItem.searchItem.searchPoiEntity, SearchTab.QuickAccess)
                saveSearchItem(quickAccessItem.searchItem)
            }

            is SearchQuickAccessGeomItem -> {
                val geometryItem = quickAccessItem.searchItem
                searchStrategy.onGeomClicked(geometryItem.searchGeomEntity, SearchTab.QuickAccess)
                saveSearchItem(geometryItem)
            }

            is SearchQuickAccessExplorableItem -> {
                val explorableItem = quickAccessItem.searchItem
                searchStrategy.onExplorableClicked(explorableItem.searchExplorableEntity, SearchTab.QuickAccess)
                saveSearchItem(explorableItem)
            }
        }
    }

    override fun onHistoryPointClick(historyPointItem: HistoryPointItem) {
        historyStrategy.onHistoryPointClicked(historyPointItem)
    }

    override fun onPlaceLongClick(entity: HistoryPlaceEntity) {
        historyActor.deletePlace(entity)
    }

    override fun onPlaceClick(entity: HistoryPlaceEntity) {
        mapAndroidAnalyticsManager.logTripPlace(entity)
    }

    /**
     * Each history click lets the behavior for the current state act, then stores the item again
     * through the history helper.
     */
    override fun onPoiClick(historyPoiItem: HistoryPoiItem) {
        historyStrategy.onPoiClicked(historyPoiItem.poi)
        historyHelper.addHistoryItem(historyPoiItem)
    }

    override fun onExplorableClick(explorableItem: HistoryExplorableItem) {
        historyStrategy.onExplorableClicked(explorableItem.explorable)
        historyHelper.addHistoryItem(explorableItem)
    }

    override fun onBundleClick(historyBundleItem: HistoryBundleItem, latLngBounds: LatLngBounds) {
        historyStrategy.onBundleClicked(historyBundleItem.bundle, latLngBounds)
        historyHelper.addHistoryItem(historyBundleItem)
    }

    override fun onGeometryClick(historyGeometryItem: GeomItem) {
        historyStrategy.onGeometryClicked(historyGeometryItem.geometry)
        historyHelper.addHistoryItem(historyGeometryItem)
    }

    /**
     * Selects the term as the tab before pushing it through the query pipeline, then records it in
     * history.
     */
    override fun onQueryTermClick(historyQueryTermItem: HistoryLabelItem) {
        updateSelectedTab(historyQueryTermItem.entity.term)
        startSearch(historyQueryTermItem.entity.term)
        historyHelper.addHistoryItem(historyQueryTermItem)
    }

    override fun onClearHistory() {
        historyActor.clearHistory()
        mapAndroidAnalyticsManager.logLocationResumed()
    }

    /**
     * Every getter reads the view model's field at the time of access, so behaviors see the same
     * actors and stores this class uses.
     */
    private fun createMapCallbacks(): BehaviorContract =
        object : BehaviorContract {
            private val exploreListingsActor: ExploreListingsViewModel = this@SearchViewModel.exploreListingsActor
            private val disposables: CompositeDisposable = searchDisposables

            override val favoritesStore: SavedPlacesViewModel
                get() = savedPlacesActionCreator
            override val poiInteractor: PoiActor
                get() = poiActor
            override val locationProvider: NavigationLocationSource
                get() = locationStore
            override val historyNavigator: NavigationStateActions
                get() = navigationStateActor
            override val bundleNavigator: BundleRequester
                get() = bundleShortcutHelper
            override val mapState: NavigationRepositories
                get() = mapAndroidAnalyticsManager
            override val routingController: RoutingRequester
                get() = routingHelper
            override val searchQueryProvider: SearchState
                get() = searchStore
            override val explorableController: SearchActor
                get() = searchActor
            override val searchController: HistoryPlacesPresenter
                get() = historyActor
        }

    /**
     * suggestionsProvider rebuilds the header item on each read, and recentSearches exposes the
     * mutable list, so strategies post result lists directly into searchItems; recordSearch routes
     * to executeSearch.
     */
    private fun createSearchStrategyCallbacks(): SearchDependencies =
        object : SearchDependencies {
            private val exploreListingsActor: ExploreListingsViewModel = this@SearchViewModel.exploreListingsActor
            private val routingOriginDestinationActor: RoutingActions =
                this@SearchViewModel.routingOriginDestinationActor

            override val favoritesRepository: SavedPlacesViewModel
                get() = savedPlacesActionCreator
            override val configRepository: PoiActor
                get() = poiActor
            override val settingsRepository: NavigationLocationSource
                get() = locationStore
            override val placesRepository: NavigationStateActions
                get() = navigationStateActor
            override val historyRepository: CameraActions
                get() = cameraActionCreator
            override val locationRepository: NavigationRepositories
                get() = mapAndroidAnalyticsManager
            override val regionRepository: RoutingRequester
                get() = routingHelper
            override val userRepository: SearchState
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

            override val suggestionsProvider: HeaderItem2?
                get() = buildSearchBundleItem()
            override val filterProvider: HistoryPlaceManager
                get() = this@SearchViewModel.historyHelper

            override fun buildSearchQuery(query: String, withFilter: Boolean): SearchQueryEntity =
                this@SearchViewModel.buildSearchQuery(query, withFilter)

            override val recentSearches: MutableLiveData<List<ListItemType>>
                get() = searchItems
        }

    companion object
}
