/*
 * Reduces dispatched actions into one immutable DiscoverStoreState snapshot that backs the
 * discover screen's bundle search, free-text search submit, filters, deep links and "search this
 * area" status. run switches on the action's type string, casts the payload to the type that
 * action carries, replaces state with a copied snapshot, and then calls sendDefault or
 * sendWithCode with a numeric code. Several branches act only when appNavigationStore reports the
 * current state as DiscoverBundleResult, and any unmatched action falls through to
 * updateResultLoadStatus. The read-only properties at the end all read fields of the current
 * snapshot, so they reflect the latest completed branch.
 */
package app.store

import android.location.Location
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import app.history4.AppStateSource
import app.search.action.FooterItem
import app.search.action.HeaderItem
import app.search.action.TitledItem
import app.state2.DiscoverStoreState
import com.mapbox.geojson.BoundingBox
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.entity.search.SearchSubmitResultEntity
import ir.obredex.domain.store.appnavigation.AppState
import java.util.Random

class BundleSearchReducer(
    private val baladDispatcher: ActionDispatcher,
    private val appNavigationStore: AppStateSource,
    private val analyticsManager: NavigationRepositories
) : BundleSearchState, BaseRequest(baladDispatcher, 4400) {

    /**
     * Replaced through copy in every branch rather than changed in place, so a snapshot handed out
     * through pageState stays consistent while later actions build new ones.
     */
    private var state = DiscoverStoreState()

    override val pageState: DiscoverStoreState
        get() = state

    override fun run(baladAction: BaladAction<*>) {
        when (baladAction.type) {
            "ACTION_BUNDLE_SHORTCUT_RECEIVED" -> {
                val bundleShortcuts = baladAction.payload as BundleShortcutCollectionEntity
                // The equality check skips both the state replacement and code 1 when an identical
                // shortcut collection arrives again.
                if (state.bundleShortcutCollectionEntity != bundleShortcuts) {
                    state = state.copy(bundleShortcutCollectionEntity = bundleShortcuts)
                    sendWithCode(1)
                }
            }
            "ACTION_SEARCH_ITEM_CLICKED" -> {
                val item = baladAction.payload
                // Other item types are ignored. Footer and header items are both cast to
                // TitledItem to read the title, so either type not implementing TitledItem would
                // throw ClassCastException.
                if (item is FooterItem || item is HeaderItem) {
                    val query = (item as TitledItem).title
                    state = state.copy(selectedText = query)
                    sendDefault()
                }
            }
            "ACTION_SEARCH_SUBMIT_CLICKED" -> {
                // Dropping the previous batch here means the load-more branches will fail until a
                // new first batch is received.
                state = state.copy(poiBundleResultLatestPagingBatch = null)
                sendWithCode(19)
            }
            "ACTION_BUNDLE_SHORTCUT_CLICKED" -> {
                // The payload must be a String and becomes the selected text, and the load status
                // moves to LOADING before any result arrives.
                val queryText = baladAction.payload as String
                state =
                    state.copy(
                        poiBundleResultLatestPagingBatch = null,
                        selectedText = queryText,
                        searchThisAreaState = BundleSearchState.LoadStatus.LOADING
                    )
                sendDefault()
            }
            "ACTION_POINT_SELECTED" -> {
                //TODO: what to do here?
                clearSelectedPoint()
                sendDefault()
            }
            /**
             * Bundle Search
             */
            "ACTION_SEARCH_POI_BUNDLE_ERROR",
            "ACTION_SEARCH_SUBMIT_ERROR" -> {
                // Both error types share one outcome: the result batch is cleared, the exception
                // is kept for readers of exception, and the area search is disabled.
                val exception = baladAction.payload as BaladException
                state =
                    state.copy(
                        poiBundleResultLatestPagingBatch = null,
                        errorException = exception,
                        searchThisAreaState = BundleSearchState.LoadStatus.DISABLED
                    )
                sendWithCode(10)
            }
            "ACTION_SEARCH_POI_BUNDLE_RECEIVE" -> {
                // Results that arrive while another app state is current are dropped without
                // changing state.
                if (appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleResult) {
                    val panBatch: PoiBundlePaginationBatch
                    val requestEntity: BundleRequestEntity
                    val bundlePairs = baladAction.payload as Pair<PoiBundlePaginationBatch, BundleRequestEntity>
                    bundlePairs.let { panPair ->
                        panPair.first.copy(page = 0, featureCollection = panPair.first.featureCollection)
                            .let {
                                if (it.items == null) error("bundle pagination items should not be null, it can be empty in worse case (kheft a back-end guy)")
                                panBatch = it
                            }
                        requestEntity = panPair.second
                    }
                    val filtersPayload = panBatch.resultEntity.filters

                    // A new bundle result clears any submitted query and any displayed geometry,
                    // so at most one of bundleRequestedEntity and searchQuerySubmitEntity is set.
                    // Each received bundle also gets a fresh session id, and missing filters
                    // become an empty list with an empty title.
                    state =
                        state.copy(
                            // update latest pagination data
                            poiBundleResultLatestPagingBatch = panBatch,
                            bundleRequestedEntity = requestEntity,
                            searchQuerySubmitEntity = null,
                            selectedText = panBatch.mainText,
                            geometryResult = null,
                            searchThisAreaState = BundleSearchState.LoadStatus.DISABLED,
                            bundleSessionId = createSessionId(),
                            filters = filtersPayload?.items ?: emptyList(),
                            filterMoreTitle = filtersPayload?.titleMore ?: ""
                        )
                    // The sample is logged only for a non-empty first batch. It uses the new
                    // session id, the bundle slug and the id of the first item, read through the
                    // paginationBatch getter, which already returns the batch just stored, with
                    // index 0.
                    if (!state.poiBundleResultLatestPagingBatch!!.items.isNullOrEmpty()) {
                        analyticsManager.logSensorSample(
                            state.bundleSessionId,
                            state.bundleRequestedEntity!!.bundleSlug,
                            paginationBatch!!.items[0].id,
                            0
                        )
                    }
                    // Code 6 is sent before code 13, the same second code that both search-submit
                    // success branches send.
                    sendWithCode(6)
                    sendWithCode(13)
                }
            }
            "ACTION_SEARCH_SUBMIT_DEEP_LINK_RECEIVE" -> {
                // The deep link is only stored here, with no send call. It stays available through
                // searchSubmitDeepLink until ACTION_SEARCH_SUBMIT_DEEP_LINK_CONSUME clears it.
                state =
                    state.copy(
                        consumableSearchSubmitDeepLinkEntity =
                            baladAction.payload as SearchSubmitDeepLinkEntity
                    )
            }
            "ACTION_SEARCH_SUBMIT_SUCCESS" -> {
                // Unlike the bundle branch, this one applies in any app state and keeps the
                // current session id and geometry.
                val pagePair = baladAction.payload as Pair<PoiBundlePaginationBatch, SearchQueryEntity>
                val panBatch: PoiBundlePaginationBatch
                val querySubmit: SearchQueryEntity
                pagePair.let {
                    panBatch = it.first
                    querySubmit = it.second
                }
                val filtersPayload = panBatch.resultEntity.filters
                // Storing the query and clearing bundleRequestedEntity is the mirror of the bundle
                // branch, so readers can tell which kind of search produced the batch.
                state =
                    state.copy(
                        // update latest pagination data
                        poiBundleResultLatestPagingBatch = panBatch,
                        bundleRequestedEntity = null,
                        searchQuerySubmitEntity = querySubmit,
                        selectedText = panBatch.resultEntity.queryText,
                        searchThisAreaState = BundleSearchState.LoadStatus.DISABLED,
                        filters = filtersPayload?.items ?: emptyList(),
                        filterMoreTitle = filtersPayload?.titleMore ?: ""
                    )
                sendWithCode(16)
                sendWithCode(13)
            }
            "ACTION_SEARCH_DISPLAY_GEOMETRY" -> {
                // The geometry result is kept until a new bundle result, a deep-link load error, a
                // point selection or a geometry error clears it.
                val geometryDetail = baladAction.payload as SearchGeometryDetailResultEntity
                state = state.copy(geometryResult = geometryDetail)
                sendWithCode(7)
            }
            "ACTION_SEARCH_DISPLAY_GEOMETRY_ERROR" -> {
                val exception = baladAction.payload as BaladException
                state =
                    state.copy(
                        geometryResult = null,
                        errorException = exception
                    )
                sendWithCode(5)
            }
            "ACTION_BUNDLE_DEEP_LINK_RECEIVE" -> {
                state =
                    state.copy(
                        consumableBundleDeepLinkEntity = baladAction.payload as BundleDeepLinkEntity
                    )
                sendWithCode(2)
            }
            "ACTION_BUNDLE_DEEP_LINK_CONSUME" -> {
                // Consuming the bundle deep link clears it so it is handled once, and marks the
                // area search as LOADING while the linked bundle loads.
                state = state.copy(consumableBundleDeepLinkEntity = null, searchThisAreaState = BundleSearchState.LoadStatus.LOADING)
                sendDefault()
            }
            "ACTION_SEARCH_BUNDLE_DEEPLINK_LOAD_ERROR" -> {
                // The deep-link load failure clears both the result batch and the geometry, which
                // the plain bundle error branch leaves in place.
                val exception = baladAction.payload as BaladException
                state =
                    state.copy(
                        poiBundleResultLatestPagingBatch = null,
                        geometryResult = null,
                        errorException = exception,
                        searchThisAreaState = BundleSearchState.LoadStatus.DISABLED
                    )
                sendWithCode(4)
            }
            "ACTION_SEARCH_SUBMIT_DEEP_LINK_CONSUME" -> {
                state = state.copy(consumableSearchSubmitDeepLinkEntity = null)
                sendDefault()
            }
            "ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_RECEIVE" -> {
                if (appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleResult) {
                    // Receiving load-more data with no first batch throws IllegalStateException
                    // instead of starting a list from the new page.
                    if (state.poiBundleResultLatestPagingBatch == null) throw IllegalStateException(
                        "Pagination couldn't happen before loading first batch"
                    )
                    val panBatch = baladAction.payload as Pair<PoiBundlePaginationBatch?, BundleRequestEntity?>

                    // When the payload's batch is null, the stored batch is left as it is, but the
                    // request entity below is still replaced.
                    panBatch.first?.let { pageBundle ->
                        val searchBundleResult =
                            (pageBundle.resultEntity as SearchBundleResultEntity).copy(
                                results = state.poiBundleResultLatestPagingBatch!!.items + pageBundle.items
                            )
                        state =
                            state.copy(
                                poiBundleResultLatestPagingBatch =
                                pageBundle.copy(
                                    resultEntity = searchBundleResult,
                                    page = state.poiBundleResultLatestPagingBatch!!.page + 1
                                )
                            )
                    }
                    // The same payload is read again for its second element, so a null request
                    // entity in the pair clears bundleRequestedEntity.
                    val requestEntity = baladAction.payload as Pair<PoiBundlePaginationBatch?, BundleRequestEntity?>
                    state =
                        state.copy(
                            // update latest pagination data
                            bundleRequestedEntity = requestEntity.second,
                            searchQuerySubmitEntity = null
                        )

                    sendWithCode(6)
                }
            }
            "ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_ERROR" -> {
                val exception = baladAction.payload as BaladException
                state =
                    state.copy(
                        errorException = exception
                    )
                sendWithCode(11)
            }
            "ACTION_SEARCH_SUBMIT_LOAD_MORE_ERROR" -> {
                val exception = baladAction.payload as BaladException
                state =
                    state.copy(
                        errorException = exception
                    )
                sendWithCode(18)
            }
            "ACTION_SEARCH_SUBMIT_LOAD_MORE_SUCCESS" -> {
                // This branch also acts only in DiscoverBundleResult, although it is the follow-up
                // to a search submit.
                if (appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleResult) {
                    val pagePair = baladAction.payload as Pair<PoiBundlePaginationBatch, SearchQueryEntity>
                    pagePair.first.let { pageBatch ->
                        val baseBackBundlePage = state.poiBundleResultLatestPagingBatch!!
                        val page = baseBackBundlePage.page + 1

                        // Old and new items are appended in order and the page rises by one. Other
                        // fields of the stored batch are kept, and the result entity comes from
                        // the new page.
                        val searchResultEntity = pageBatch.resultEntity as SearchSubmitResultEntity
                        state =
                            state.copy(
                                poiBundleResultLatestPagingBatch =
                                baseBackBundlePage.copy(
                                    resultEntity =
                                    searchResultEntity.copy(
                                        results = state.poiBundleResultLatestPagingBatch!!.items + pageBatch.items
                                    ),
                                    page = page
                                ),
                                bundleRequestedEntity = null,
                                searchQuerySubmitEntity = pagePair.second,
                                selectedText = pageBatch.resultEntity.queryText
                            )
                        state = state.copy(
                            selectedText = state.poiBundleResultLatestPagingBatch!!.resultEntity
                                .queryText,
                            searchThisAreaState = BundleSearchState.LoadStatus.DISABLED
                        )
                        // The filters are taken from the merged result entity. A null filters
                        // object, null items or a null titleMore each fall back to an empty list
                        // or an empty title.
                        if (state.poiBundleResultLatestPagingBatch!!.resultEntity.filters != null) {
                            state = state.copy(filters = state.poiBundleResultLatestPagingBatch!!.resultEntity.filters!!.items ?: emptyList())
                            state = state.copy(filterMoreTitle = state.poiBundleResultLatestPagingBatch!!.resultEntity.filters!!.titleMore ?: "")
                        }
                        else {
                            state = state.copy(filters = emptyList())
                            state = state.copy(filterMoreTitle = "")
                        }
                        sendWithCode(16)
                        sendWithCode(13)
                    }
                }
            }
            "ACTION_UPDATE_SEARCH_FILTER_CHOICES" -> {
                val updatedFilter = baladAction.payload as FilterEntity
                // Matching is by id, but the change test compares whole filter objects. An id that
                // is not in the list still passes the test, leaves the list contents unchanged and
                // sends code 12.
                val currentFilter = state.filters.firstOrNull {
                    it.id == updatedFilter.id
                }
                if (currentFilter != updatedFilter) {
                    val mapStoreState = state
                    val copyFilters = mapStoreState.filters.map { filter ->
                        if (filter.id == updatedFilter.id) updatedFilter else filter
                    }
                    this.state = mapStoreState.copy(filters = copyFilters)
                    sendWithCode(12)
                }
            }
            "ACTION_UPDATE_SEARCH_FILTERS" -> {
                // Payload elements that are not FilterEntity instances are dropped.
                val updatedFilters = (baladAction.payload as List<Any>).mapNotNull { it as? FilterEntity }
                //find filters that their selected value is changed
                val syncErrors = state.filters.zip(updatedFilters).find { it.first != it.second }
                if (syncErrors != null) {
                    // The merge replaces by id and keeps the current list's order and length.
                    // Updated filters whose id is not already present are not added.
                    this.state = state.copy(filters = state.filters.map { filter ->
                        //if filter is not in new updated list then it should remains as before
                        updatedFilters.find { it.id == filter.id } ?: filter
                    })
                    sendWithCode(12)
                }
            }
            "ACTION_DISCOVER_LIST_TYPE_CHANGED" -> {
                // The payload must be an Int. It is exposed through pageIndex.
                state = state.copy(currentListType = baladAction.payload as Int)
                sendWithCode(14)
            }
            // Discover Loading
            "ACTION_POI_CATEGORIES_FETCH_STARTED" -> {
                sendWithCode(9)
            }
            "ACTION_POI_CATEGORIES_FETCH_FAILED" -> {
                // The nullable cast allows a null payload, which clears the stored exception.
                state = state.copy(errorException = baladAction.payload as BaladException?)
                sendWithCode(8)
            }
            "ACTION_POI_CATEGORIES_RECEIVED" -> {
                state =
                    state.copy(
                        poiCategoryPacks = baladAction.payload as List<PoiCategoryPackEntity>
                    )
                sendDefault()
            }
            "ACTION_CURRENT_CAMERA_UPDATE" -> {
                val currentCameraPosition = baladAction.payload as CameraPosition
                // The camera comparison runs only in DiscoverBundleResult. There it needs a
                // position stored earlier by ACTION_SEARCH_CAMERA_INITIALIZE and throws
                // IllegalArgumentException otherwise.
                if (appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleResult) {
                    val bundlePageCamera =
                        state.searchResultCameraPosition
                            ?: throw IllegalArgumentException("Required value was null.")

                    // Location.distanceBetween writes the distance in meters to results[0].
                    // Because the array has three slots, it also writes the initial and final
                    // bearings to the other two.
                    val results = FloatArray(3)
                    Location.distanceBetween(
                        currentCameraPosition.latitude,
                        currentCameraPosition.longitude,
                        bundlePageCamera.latitude,
                        bundlePageCamera.longitude,
                        results
                    )
                    val distanceToLastSearchCenter = results[0]
                    // Any distance over 10 meters enables the area search action, and anything up
                    // to 10 meters disables it. For example, 15 m gives ACTION and 8 m gives
                    // DISABLED.
                    val distanceToLastSearchCenterLessThanThreshold =
                        distanceToLastSearchCenter > 10
                    val event =
                        if (distanceToLastSearchCenterLessThanThreshold) BundleSearchState.LoadStatus.ACTION
                        else BundleSearchState.LoadStatus.DISABLED
                    state = state.copy(searchThisAreaState = event)
                    sendDefault()
                }
            }
            "ACTION_SEARCH_CAMERA_INITIALIZE" -> {
                state =
                    state.copy(searchResultCameraPosition = baladAction.payload as LatLng)
                sendDefault()
            }
            "ACTION_DISCOVER_CLOSEST_NEIGHBOUR_PLACE_CHANGED" -> {
                state =
                    state.copy(closestNeighbourPlace = baladAction.payload as SavedPlaceEntity?)
                sendWithCode(20)
            }
            //back pressed in bundle state
            "ACTION_BACK_PRESSED" -> {
                // Back presses change no state. Code 15 is sent only when a pending item exists,
                // the current state is DiscoverBundleResult and the pending state is
                // ShowSuggestedRestaurants.
                val pendingState = appNavigationStore.getPendingStateItem()
                if (pendingState != null && appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleResult &&
                    pendingState.state == AppState.ShowSuggestedRestaurants
                )
                    sendWithCode(15)
            }
            else -> updateResultLoadStatus(baladAction)
        }
    }

    /**
     * Resets the selection and both kinds of search result together, but keeps filters, the
     * session id and the load status.
     */
    private fun clearSelectedPoint() {
        state =
            state.copy(
                selectedText = null,
                poiBundleResultLatestPagingBatch = null,
                bundleRequestedEntity = null,
                searchQuerySubmitEntity = null,
                geometryResult = null
            )
    }

    /**
     * we use app state store reactively to determine state of bundle search
     */
    private fun updateResultLoadStatus(action: BaladAction<*>) {
        // Outside the result and loading states, the status is forced to DISABLED. The inner check
        // stops repeated unmatched actions from sending again once it is already disabled.
        if (appNavigationStore.getCurrentStateItem().state != AppState.DiscoverBundleResult && appNavigationStore.getCurrentStateItem().state != AppState.DiscoverBundleLoading) {
            if (state.searchThisAreaState != BundleSearchState.LoadStatus.DISABLED) {
                state = state.copy(searchThisAreaState = BundleSearchState.LoadStatus.DISABLED)
                sendDefault()
            }
        }

        // In the loading state, LOADING is written and sent for every unmatched action, even when
        // the status already has that value.
        if (appNavigationStore.getCurrentStateItem().state == AppState.DiscoverBundleLoading) {
            state = state.copy(searchThisAreaState = BundleSearchState.LoadStatus.LOADING)
            sendDefault()
        }

    }

    /**
     * Masking with Long.MAX_VALUE clears the sign bit, so the id is always a non-negative decimal
     * string. For example, -5 becomes 9223372036854775803.
     */
    private fun createSessionId() = (Random().nextLong() and Long.MAX_VALUE).toString()

    override val bundleRequest: BundleRequestEntity?
        get() = state.bundleRequestedEntity

    override val shortcuts: List<BundleShortcutEntity>?
        get() = state.bundleShortcutCollectionEntity?.results

    override val exception: BaladException?
        get() = state.errorException

    /**
     * Returns the list type set by ACTION_DISCOVER_LIST_TYPE_CHANGED. It starts at whatever
     * DiscoverStoreState defaults to.
     */
    override val pageIndex: Int
        get() = state.currentListType

    override val searchGeometryDetail: SearchGeometryDetailResultEntity?
        get() = state.geometryResult

    override val paginationBatch: PoiBundlePaginationBatch?
        get() = state.poiBundleResultLatestPagingBatch

    override val searchQuery: SearchQueryEntity?
        get() = state.searchQuerySubmitEntity

    override val filters: List<FilterEntity>
        get() = state.filters

    /**
     * Returns the filters' titleMore, which is an empty string whenever the last result had no
     * filters or no title.
     */
    override val title: String?
        get() = state.filterMoreTitle

    override val loadStatus: BundleSearchState.LoadStatus?
        get() = state.searchThisAreaState

    /**
     * Returns selectedText, which is set from shortcut clicks, header or footer clicks and the
     * query or main text of received results, and cleared when a point is selected.
     */
    override val searchId: String?
        get() = state.selectedText

    override val bundleDeepLink: BundleDeepLinkEntity?
        get() = state.consumableBundleDeepLinkEntity

    override val searchSubmitDeepLink: SearchSubmitDeepLinkEntity?
        get() = state.consumableSearchSubmitDeepLinkEntity

    override val poiCategoryPacks: List<PoiCategoryPackEntity>?
        get() = state.poiCategoryPacks

    /**
     * Null until a shortcut collection is received, and after that taken from that collection.
     */
    override val boundingBox: BoundingBox?
        get() = state.bundleShortcutCollectionEntity?.boundingBox
}
