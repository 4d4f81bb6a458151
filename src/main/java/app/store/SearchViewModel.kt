/*
 * Keeps the search screen's state and updates it in response to dispatched actions. `run` switches
 * on the action's type string, reads the payload and replaces the single `state` snapshot with a
 * modified copy. After most updates it calls `sendWithCode` with a number, or `sendDefault`, both
 * inherited from `BaseRequest`. Some branches check `appNavigationStore` first, so the same action
 * can change state or be ignored depending on the navigation state. The `SearchState` getters read
 * whatever snapshot is current when they are called.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import app.action.BaladAction
import app.geo.RandomStringGenerator
import app.history4.AppStateSource
import app.search.action.ExceptionResult
import app.search.action.SearchResultMetaData
import app.state2.SearchStoreState
import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchTabResult
import ir.obredex.domain.entity.search.TrendResultEntity
import ir.obredex.domain.entity.search.TrendResultWrapper
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Passes the dispatcher and 1000 to `BaseRequest` and implements `SearchState` through the getters
 * below.
 */
class SearchViewModel(
    dispatcher: ActionDispatcher,
    private val appNavigationStore: AppStateSource,
    private val mapAnalyticsManager: NavigationRepositories
) : BaseRequest(dispatcher, 1000),
    SearchState {

    /**
     * This is the only mutable field. Each handler replaces it with a `copy`, so a reader never
     * sees half of an update. A session id is generated as soon as the object is built.
     */
    private var state = SearchStoreState(
        searchSession = newSessionId()
    )

    /**
     * Clears the query, its results, the per-tab cache, the tab selection and the loading flag. It
     * leaves the session id, quick-access entries, trends, favourite previews and `errorException`
     * as they are.
     */
    private fun resetState() {
        state = state.copy(
            searchResultEntities = listOf(),
            searchTabResults = mapOf(),
            tabs = null,
            searchLatestQuery = "",
            resultState = null,
            isQueryLoading = false
        )
    }

    /**
     * Each call builds a new `RandomStringGenerator` and returns its `generate()` result.
     */
    private fun newSessionId() = RandomStringGenerator().generate()

    /**
     * Replaces only the session id, which `searchText` exposes, and then sends code 1.
     */
    private fun startNewSession() {
        state = state.copy(searchSession = newSessionId())
        sendWithCode(1)
    }

    /**
     * `isFromCache` reports the query-loading flag. It becomes true on a list request or an
     * uncached tab click and false when results, errors or submits arrive.
     */
    override val isFromCache: Boolean
        get() = state.isQueryLoading
    override val localResults: List<SearchResultEntity>
        get() = state.quickAccessEntities
    override val params: Map<String, String>?
        get() = state.tabs
    override val shortcuts: List<BundleShortcutEntity>?
        get() = state.searchNotFoundBundleItems
    override val trends: List<TrendResultEntity>
        get() = state.trendsEntities
    /**
     * The `!!` throws a NullPointerException whenever `trendsRequestState` is null. The trends
     * actions below set it to REQUESTED, RESULT or ERROR.
     */
    override val loadState: SearchState.LoadState
        get() = state.trendsRequestState!!
    override val queryText: String
        get() = state.searchLatestQuery
    override val tab: SearchState.SearchTab?
        get() = state.resultState
    override val selectedResult: SearchResultEntity?
        get() = state.exactSubmitResult
    override val selectedText: String?
        get() = state.trendsTitle
    override val error: BaladException?
        get() = state.errorException
    override val results: List<SearchResultEntity>
        get() = state.searchResultEntities
    override val groupedResults: Map<String, List<SearchResultEntity>>
        get() = state.searchTabResults

    /**
     * The `!!` throws if `searchSession` is null. It is assigned only from `newSessionId`, at
     * construction and in `startNewSession`.
     */
    override val searchText: String
        get() = state.searchSession!!

    /**
     * An unknown type matches no branch, so nothing changes and nothing is sent. Payload casts
     * throw ClassCastException on a mismatched type. `Pair` casts are checked only as far as
     * `Pair`, because the element types are erased at runtime.
     */
    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_SEARCH_QUICK_ACCESS_SUCCESS" -> {
                val searchResultQuickAccess = baladActions.payload as SearchQuickAccessResult
                state = state.copy(quickAccessEntities = searchResultQuickAccess.results)
            }
            "ACTION_SEARCH_LIST_REQUESTED" -> {
                // These guards block a second request while one is loading, and any request for an
                // empty query. In both cases the handler returns before sending anything.
                if (state.isQueryLoading) return
                if (state.searchLatestQuery.isEmpty()) return
                state = state.copy(errorException = null, isQueryLoading = true)
                sendWithCode(21)
            }
            "ACTION_SEARCH_LIST_RECEIVED" -> {
                val searchResultMetaData = baladActions.payload as SearchResultMetaData
                val results = searchResultMetaData.resultEntities
                val query = searchResultMetaData.searchQuery
                val metadata = searchResultMetaData.tabs
                // Results are kept only if they belong to the latest query and `isBusy()` is true.
                // For example, if the user types "caf" and then "cafe", a late response for "caf"
                // fails the check and is dropped, and `isQueryLoading` stays true.
                if (state.searchLatestQuery == query && appNavigationStore.isBusy()) {
                    // The per-tab cache is emptied because a new query makes cached tab lists
                    // stale. `ACTION_SEARCH_TAB_CLICK_CONTRIBUTE` relies on that cache.
                    state = state.copy(
                        searchResultEntities = results,
                        searchTabResults = mapOf(),
                        tabs = metadata,
                        errorException = null,
                        resultState = SearchState.SearchTab.NamedTab(),
                        isQueryLoading = false
                    )
                    sendWithCode(22)
                }
            }
            "ACTION_SEARCH_LIST_RECEIVED_ERROR" -> {
                val searchListErrorAction = baladActions.payload as ExceptionResult
                // The error's `message` is compared with the latest query, the same way the
                // success branch compares `searchQuery`.
                if (state.searchLatestQuery == searchListErrorAction.message && appNavigationStore.isBusy()) {
                    if (state.searchLatestQuery.isNotEmpty()) { // it is not initial / pick location state
                        state = state.copy(
                            searchResultEntities = listOf(),
                            searchTabResults = mapOf(),
                            tabs = null,
                            errorException = searchListErrorAction.exception,
                            resultState = SearchState.SearchTab.SavedTab
                        )
                    }
                    // The loading flag is cleared even when the query is empty and the error
                    // itself was not stored.
                    state = state.copy(isQueryLoading = false)
                    sendDefault()
                }
            }
            "ACTION_SEARCH_TEXT_CHANGED" -> {
                val payload = baladActions.payload as String
                // The session is renewed before the text is stored, so code 1 is sent ahead of
                // code 20 for the same action.
                if (payload.isEmpty()) {
                    startNewSession()
                }
                state = state.copy(searchLatestQuery = payload)
                // An empty query shows the recent tab and clears loading. Later list responses
                // cannot match "" because a request is never made for an empty query.
                if (state.searchLatestQuery.isEmpty()) {
                    state = state.copy(
                        resultState = SearchState.SearchTab.RecentTab,
                        isQueryLoading = false
                    )
                }
                sendWithCode(20)
            }
            "ACTION_NAVIGATION_ROUTES_RESULT" -> {
                // Resets only when navigation is not busy and the current screen is neither of the
                // two discover results. Those screens keep the query on display.
                if (!appNavigationStore.isBusy() &&
                    appNavigationStore.getCurrentStateItem().state != AppState.DiscoverGeometryResult &&
                    appNavigationStore.getCurrentStateItem().state != AppState.DiscoverBundleResult
                ) {
                    resetState()
                    sendDefault()
                }
            }
            "ACTION_SAVED_PLACE_PREVIEW_DATA_RECEIVED" -> {
                state = state.copy(favoritePreviewDataEntity = baladActions.payload as FavoritePreviewDataEntity)
                sendWithCode(8)
            }
            "ACTION_POI_DEEP_LINK_SUCCESS",
            "ACTION_POP_TO_INITIAL_STATE",
            "ACTION_EXPLORE_LISTING_BOTTOM_SHEET_CLOSE_CLICKED",
            "ACTION_SEARCH_OPEN",
            "ACTION_PICK_LOCATION_FOR_SAVED_HOME",
            "ACTION_PICK_LOCATION_FOR_SAVED_WORK",
            "ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE",
            "ACTION_PICK_LOCATION" -> {
                resetState()
                sendDefault()
            }
            "ACTION_SEARCH_SUBMIT_CLICKED" -> {
                state = state.copy(isQueryLoading = false)
                sendDefault()
            }
            "ACTION_SEARCH_SUBMIT_SUCCESS" -> {
                // The batch in `first` is unused here. Only the query text in `second` is stored.
                val payload = baladActions.payload as Pair<PoiBundlePaginationBatch, SearchQueryEntity>
                state = state.copy(
                    searchLatestQuery = payload.second.query,
                    isQueryLoading = false
                )
                sendDefault()
            }
            "ACTION_SEARCH_SUBMIT_EXACT_SUCCESS" -> {
                // Stores the exact match, which `selectedResult` exposes, and then sends code 31.
                val payload = baladActions.payload as SearchResultEntity
                state = state.copy(
                    exactSubmitResult = payload
                )
                sendWithCode(31)
            }
            "ACTION_NAVIGATION_ROUTES_ERROR" -> {
                sendWithCode(5)
            }
            "ACTION_SEARCH_PREVIEW_DATA_RECEIVED" -> {
                // Preview data is applied only while the query is empty. Otherwise the action is
                // ignored and nothing is sent.
                if (state.searchLatestQuery.isNotEmpty()) return
                val searchFavoritePreviewDataEntity = baladActions.payload as SearchFavoritePreviewDataEntity
                state = state.copy(
                    searchResultEntities = listOf(),
                    searchTabResults = mapOf(),
                    tabs = null,
                    searchFavoritePreviewList = searchFavoritePreviewDataEntity,
                    resultState = SearchState.SearchTab.RecentTab
                )
                sendDefault()
            }
            "ACTION_SEARCH_TRENDS_REQUESTED" -> {
                // The trends request, trends error and bundles-not-found branches update state
                // without sending any code.
                state = state.copy(
                    trendsRequestState = SearchState.LoadState.REQUESTED,
                    trendsErrorException = null
                )
            }
            "ACTION_SEARCH_TRENDS_RECEIVED" -> {
                val payload = baladActions.payload as TrendResultWrapper
                state = state.copy(
                    trendsEntities = payload.trends,
                    trendsTitle = payload.title,
                    trendsRequestState = SearchState.LoadState.RESULT,
                    trendsErrorException = null
                )
                sendWithCode(23)
            }
            "ACTION_SEARCH_TRENDS_RECEIVED_ERROR" -> {
                val payload = baladActions.payload as BaladException
                state = state.copy(
                    trendsRequestState = SearchState.LoadState.ERROR,
                    trendsTitle = null,
                    trendsEntities = listOf(),
                    trendsErrorException = payload
                )
            }
            "ACTION_SEARCH_TAB_CLICK_SEARCH" -> {
                state = state.copy(resultState = SearchState.SearchTab.NamedTab("search"))
                sendWithCode(24)
            }
            "ACTION_SEARCH_TAB_CLICK_CONTRIBUTE" -> {
                val payload = baladActions.payload as String
                // `isNullOrEmpty` covers both an absent key and an empty cached list. The tab is
                // then fetched: loading is set and code 26 is sent, while the current tab stays
                // selected until `ACTION_SEARCH_TAB_RECEIVED` arrives.
                if (state.searchTabResults[payload].isNullOrEmpty()) {
                    state = state.copy(isQueryLoading = true)
                    sendWithCode(26)
                } else {
                    // The tab already has cached results, so it is shown directly with the same
                    // code 29 that a fetched tab uses.
                    state = state.copy(
                        resultState = SearchState.SearchTab.NamedTab(payload),
                        isQueryLoading = false
                    )
                    sendWithCode(29)
                }
            }
            "ACTION_SEARCH_TAB_RECEIVED" -> {
                val payload = baladActions.payload as Pair<String, SearchTabResult>
                // `Map + Pair` returns a new map, and a key already present is overwritten.
                // Receiving "food" twice therefore keeps only the latest list for "food".
                state = state.copy(
                    searchTabResults = state.searchTabResults + (payload.first to payload.second.results),
                    resultState = SearchState.SearchTab.NamedTab(payload.first),
                    isQueryLoading = false
                )
                sendWithCode(29)
            }
            "ACTION_SEARCH_TAB_RECEIVED_ERROR" -> {
                // A failed tab fetch moves to `SavedTab` without clearing `isQueryLoading`, which
                // was set when the tab was clicked.
                state = state.copy(resultState = SearchState.SearchTab.SavedTab)
                sendWithCode(30)
            }
            "ACTION_SEARCH_DESTINATION_OPEN",
            "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN",
            "ACTION_SEARCH_TO_ADD_FAVORITE_PLACE",
            "ACTION_SEARCH_ORIGIN_OPEN" -> {
                // Reset first, so every field is cleared before `RecentTab` is chosen as the
                // starting tab for these screens.
                resetState()
                state = state.copy(resultState = SearchState.SearchTab.RecentTab)
                sendDefault()
            }
            "ACTION_BACK_PRESSED" -> {
                // The branch follows the pending navigation state, meaning the one being moved to.
                // The `!!` throws if there is no pending item.
                when (appNavigationStore.getPendingStateItem()!!.state) {
                    AppState.SearchState -> {
                        // Only leaving through `SearchState` logs `logStoryPrevious` before the
                        // reset.
                        mapAnalyticsManager.logStoryPrevious()
                        resetState()
                        sendDefault()
                    }
                    AppState.SearchOrigin, AppState.SearchDestination, AppState.SearchFavoritePlace -> {
                        resetState()
                        sendDefault()
                    }
                    AppState.PoiBottomSheetPreview -> {
                        // Acts only when the current screen is the search screen. The tab is kept
                        // unless the query is empty, in which case it falls back to `RecentTab`.
                        if (appNavigationStore.getCurrentStateItem().state == AppState.SearchState) {
                            state = state.copy(
                                resultState = if (state.searchLatestQuery.isEmpty()) {
                                    SearchState.SearchTab.RecentTab
                                } else {
                                    state.resultState
                                }
                            )
                            sendDefault()
                        }
                    }
                    else -> {
                    }
                }
            }
            "ACTION_SEARCH_NEW_TEXT" -> {
                // Unlike `ACTION_SEARCH_TEXT_CHANGED`, this stores the text without starting a new
                // session or clearing the loading flag, and it sends code 19.
                val payload = baladActions.payload as String
                state = state.copy(searchLatestQuery = payload)
                if (state.searchLatestQuery.isEmpty()) {
                    state = state.copy(resultState = SearchState.SearchTab.RecentTab)
                }
                sendWithCode(19)
            }
            "ACTION_SEARCH_POI_BUNDLE_RECEIVE" -> {
                // The payload is cast only after the screen check, so in any other state it is
                // never read.
                if (appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleResult) {
                    val searchBundleEntity = baladActions.payload as Pair<PoiBundlePaginationBatch, BundleRequestEntity>
                    state = state.copy(searchLatestQuery = searchBundleEntity.first.mainText)
                    sendDefault()
                }
            }
            "ACTION_GENERATE_NEW_SEARCH_SESSION" -> {
                startNewSession()
            }
            "ACTION_SEARCH_DISPLAY_GEOMETRY_ERROR" -> {
                // Stores the error without touching the results or the loading flag, then sends
                // code 15.
                state = state.copy(errorException = baladActions.payload as BaladException)
                sendWithCode(15)
            }
            "ACTION_BUNDLES_NOT_FOUND_RECEIVED" -> {
                val payload = baladActions.payload as List<BundleShortcutEntity>
                state = state.copy(searchNotFoundBundleItems = payload)
            }
            "ACTION_SEARCH_SUBMIT_ERROR" -> {
                // Stores the error and stops loading, then sends code 12. Existing results and
                // tabs stay in place.
                state = state.copy(
                    errorException = baladActions.payload as BaladException,
                    isQueryLoading = false
                )
                sendWithCode(12)
            }
        }
    }
}
