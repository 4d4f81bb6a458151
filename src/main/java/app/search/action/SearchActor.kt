/*
 * Turns search-screen events into named actions sent through the inherited dispatch, starting
 * repository calls and dispatching their results or mapped errors. RxJava calls run on the io
 * scheduler and deliver on the Android main thread. Coroutine calls run in the provided scope and
 * branch on Result.Success or Result.Failed. Most requests dispatch a "requested" or "loading"
 * action before the work starts, then a received or error action when it finishes. Callers that
 * pass a CompositeDisposable own those subscriptions and can cancel them, while other calls keep
 * no handle to their subscription.
 */
package app.search.action

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.HistoryRepository
import app.data.repository.NavigationRepositories
import app.data.repository.SearchQuickAccessRepository
import app.data.repository.SearchRepository
import app.data.repository.SearchTabRepository
import app.data.repository.TrendApi
import app.dispatch.ScopeProvider
import app.reports.AppLogger
import app.reports.GeoUtils2
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.EmptyResultException
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchLatLngEntity
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult
import ir.obredex.domain.entity.search.SearchResultWrapper
import ir.obredex.domain.entity.search.TrendResultWrapper
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Takes the action dispatcher only to hand it to BaseActionCreator; every other dependency is kept
 * as a private property for the calls below.
 */
class SearchActor(
    baladDispatcher: ActionDispatcher,
    private val searchRepository: SearchRepository,
    private val newSearchRepository: SearchQuickAccessRepository,
    private val searchContributeRepository: SearchTabRepository,
    private val trendsRepository: TrendApi,
    private val domainErrorMapper: ExceptionMapper,
    private val analyticsManager: NavigationRepositories,
    private val historyPlacesRepository: HistoryRepository,
    private val baladLogger: AppLogger,
    private val scope: ScopeProvider
) : BaseActionCreator(baladDispatcher) {

    /**
     * Fetches the contents of one tab for the current query, turning each nullable location into
     * its formatted string with a safe call so absent locations are sent as null. The subscription
     * goes into the caller's disposables, so clearing that container cancels a fetch still in
     * flight.
     */
    private fun searchTabs(item: String, searchQuery: SearchQueryEntity, disposables: CompositeDisposable) {
        searchContributeRepository.getSearchTabs(
            tabId = item,
            query = searchQuery.query,
            searchSessionId = searchQuery.searchSessionId,
            currentLocation = searchQuery.currentLocation?.formattedLocation,
            cameraLocation = searchQuery.cameraLocation?.formattedLocation,
            cameraZoom = searchQuery.cameraZoom,
            southWest = searchQuery.southWest?.formattedLocation,
            northEast = searchQuery.northEast?.formattedLocation
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                disposables.add(
                    it.subscribe({
                        // The result is paired with the tab id so whoever handles the action knows
                        // which tab it belongs to.
                        dispatch(BaladAction("ACTION_SEARCH_TAB_RECEIVED", item to it))
                    }, {
                        baladLogger.logException(it)
                        // Errors are logged and then dispatched raw, without the domain mapping
                        // used elsewhere, and also paired with the tab id.
                        dispatch(BaladAction("ACTION_SEARCH_TAB_RECEIVED_ERROR", item to it))
                    })
                )
            }
    }

    /**
     * Maps the numeric search source to an analytics label, for example 2 becomes
     * "chooseDestination". Any value outside 0 to 2 throws IllegalArgumentException on the
     * caller's thread.
     */
    private fun dispatchSourceSearch(location: LatLngEntity?, source: Int) {
        val srcStr = when (source) {
            0 -> "home"
            1 -> "chooseOrigin"
            2 -> "chooseDestination"
            else -> throw IllegalArgumentException("search source [$source] is not defined")
        }

        analyticsManager.logStoryLocation(
            location,
            srcStr
        )
    }

    /**
     * Dispatches the footer action first and the display action second. The geometry is wrapped as
     * one Feature inside a FeatureCollection, so the payload always holds exactly one feature.
     */
    private fun displayGeometry(
        geometry: Geometry,
        title: String
    ) {
        dispatch(BaladAction("ACTION_SEARCH_ITEM_CLICKED", FooterItem(title)))
        val searchGeometryDetailResultEntity = SearchGeometryDetailResultEntity(
            FeatureCollection.fromFeature(Feature.fromGeometry(geometry))
        )
        dispatch(BaladAction("ACTION_SEARCH_DISPLAY_GEOMETRY", searchGeometryDetailResultEntity))
    }

    /**
     * Announces the second-stage request with its id and optional label, then loads results for
     * that id.
     */
    fun requestSecondStage(secondStageId: String, maybeLabel: String?) {
        dispatch(BaladAction("ACTION_SEARCH_SECOND_STAGE_REQUEST", secondStageId to maybeLabel))
        searchRepository.getSearchResults(
            secondStageId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The id is paired with the results so the receiver can tell which second stage
                // they answer.
                dispatch(BaladAction("ACTION_SEARCH_SECOND_STAGE_RECEIVED", secondStageId to it))
            }, {
                // Failures are only printed, and no error action is dispatched for them.
                it.printStackTrace()
            })
    }

    fun onNewText(text: String) {
        dispatch(BaladAction("ACTION_SEARCH_NEW_TEXT", text))
    }

    fun onTextChanged(text: String) {
        dispatch(BaladAction("ACTION_SEARCH_TEXT_CHANGED", text))
    }

    /**
     * Uses the geometry carried inside the entity. onGeometryClicked below instead lets the caller
     * pass a separate geometry.
     */
    fun onDiscoverGeometryClicked(discoverGeometryDataEntity: DiscoverGeometryDataEntity) {
        dispatch(BaladAction("ACTION_SEARCH_GEOMETRY_CLICKED", discoverGeometryDataEntity))
        displayGeometry(
            discoverGeometryDataEntity.geometry,
            discoverGeometryDataEntity.title
        )
    }

    fun onGeometryClicked(
        geometry: Geometry,
        entity: DiscoverGeometryDataEntity
    ) {
        dispatch(BaladAction("ACTION_SEARCH_GEOMETRY_CLICKED", entity))
        displayGeometry(
            geometry,
            entity.title
        )
    }

    /**
     * Converts a search geometry into the same entity type used for discover clicks, so all
     * geometry clicks send one payload type. The fifth field is left null and the distance is
     * carried over.
     */
    fun onSearchGeomClicked(searchGeomEntity: SearchGeomEntity) {
        dispatch(
            BaladAction(
                "ACTION_SEARCH_GEOMETRY_CLICKED",
                DiscoverGeometryDataEntity(
                    searchGeomEntity.mainText,
                    searchGeomEntity.subText,
                    searchGeomEntity.geometry,
                    searchGeomEntity.getCenterPoint(),
                    null,
                    searchGeomEntity.distance
                )
            )
        )
        displayGeometry(
            searchGeomEntity.geometry,
            searchGeomEntity.mainText
        )
    }

    /**
     * Same conversion for a history place. It has no distance, so the last two fields are null,
     * and its address fills the secondary text.
     */
    fun onHistoryPlaceClicked(historyPlaceEntity: HistoryPlaceEntity.Geometry) {
        dispatch(
            BaladAction(
                "ACTION_SEARCH_GEOMETRY_CLICKED",
                DiscoverGeometryDataEntity(
                    historyPlaceEntity.title,
                    historyPlaceEntity.address,
                    historyPlaceEntity.geometry,
                    historyPlaceEntity.centerPoint,
                    null,
                    null
                )
            )
        )
        displayGeometry(
            historyPlaceEntity.geometry,
            historyPlaceEntity.title
        )
    }

    fun openSearch() {
        dispatch(BaladAction("ACTION_SEARCH_OPEN", null))
    }

    /**
     * latLng defaults to null when the caller has no location to send.
     */
    fun fetchGeometryDetail(geometryId: String, searchSessionId: String, query: String, latLng: String? = null) {
        searchRepository.requestGeometry(geometryId, searchSessionId, query, latLng).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(GeometryDetailObserver())
    }

    /**
     * Dispatches the request action before either branch below, so it always comes before the
     * matching received action.
     */
    fun requestSearchList(
        searchQueryEntity: SearchQueryEntity,
        source: Int,
        compositeDisposable: CompositeDisposable
    ) {
        dispatch(BaladAction("ACTION_SEARCH_LIST_REQUESTED", searchQueryEntity))
        val text = searchQueryEntity.query
        // A query that parses as coordinates is answered locally without a search request
        val latLng = GeoUtils2.parseLatLng(text)
        // let returns Unit, which is never null, when the text parses, so run executes only when
        // parsing returns null. The two branches never both run.
        latLng?.let {
            val result = listOf(SearchLatLngEntity(it))
            // The single coordinate result is sent with null tabs, and the original text travels
            // with it.
            dispatch(BaladAction("ACTION_SEARCH_LIST_RECEIVED", SearchResultMetaData(result, text, null)))
            // Analytics is logged only on this coordinate path. It runs after the received action,
            // so an invalid source throws only once the results are already dispatched.
            dispatchSourceSearch(it, source)
        } ?: run {
            // Text that is not a coordinate goes to the repository, and SearchListObserver turns
            // the outcome into a received or error action.
            compositeDisposable.add(
                searchRepository.searchWithWrapper(searchQueryEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SearchListObserver(searchQueryEntity, this))
            )
        }
    }

    fun requestTrends(
        searchQueryEntity: SearchQueryEntity,
        compositeDisposable: CompositeDisposable
    ) {
        dispatch(BaladAction("ACTION_SEARCH_TRENDS_REQUESTED", null))
        // with gives direct access to the query's fields. The query text itself is not sent, only
        // the location, session, indoor token, zoom and bounds.
        with(searchQueryEntity) {
            trendsRepository.searchTrends(
                currentLocation = currentLocation?.formattedLocation,
                cameraLocation = cameraLocation?.formattedLocation,
                searchSessionId = searchSessionId,
                indoorToken = indoorToken,
                cameraZoom = cameraZoom,
                southWest = southWest?.formattedLocation,
                northEast = northEast?.formattedLocation
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .let {
                    compositeDisposable.add(
                        it.subscribeWith(object : DisposableSingleObserver<TrendResultWrapper>() {
                            override fun onSuccess(entities: TrendResultWrapper) {
                                dispatch(BaladAction("ACTION_SEARCH_TRENDS_RECEIVED", entities))
                            }

                            override fun onError(throwable: Throwable) {
                                // The throwable is converted to the domain exception before
                                // dispatch, so the error action never carries the raw throwable.
                                val domainException = domainErrorMapper.toBaladException(throwable)
                                dispatch(BaladAction("ACTION_SEARCH_TRENDS_RECEIVED_ERROR", domainException))
                            }
                        })
                    )
                }
        }
    }

    fun onTabClickContribute(
        tabKey: String,
        isSelected: Boolean,
        searchQueryEntity: SearchQueryEntity,
        compositeDisposable: CompositeDisposable
    ) {
        dispatch(BaladAction("ACTION_SEARCH_TAB_CLICK_CONTRIBUTE", tabKey))
        // The tab's contents are fetched only when the tab was not already selected. The click
        // action is dispatched in both cases.
        if (!isSelected) {
            searchTabs(tabKey, searchQueryEntity, compositeDisposable)
        }
    }

    /**
     * The submit action carries the matched point, then the point is sent on as a zoom-carrying
     * entity paired with false.
     */
    fun submitMatchLatLng(matchLatLng: LatLngEntity) {
        dispatch(
            BaladAction("ACTION_SEARCH_SUBMIT_CLICKED", matchLatLng)
        )
        dispatch(
            BaladAction("ACTION_POINT_SELECTED", Pair(matchLatLng.toLatLngZoomEntity(), false))
        )
    }

    fun submitSearchQuery(searchQueryEntity: SearchQueryEntity) {
        // The submit action is dispatched with a null payload before the coroutine starts, so it
        // always comes before the outcome.
        dispatch(BaladAction("ACTION_SEARCH_SUBMIT_CLICKED", null))
        scope.scope.launch {
            when (val searchPoisOneShot = newSearchRepository.searchPois(searchQueryEntity)) {
                is Result.Success -> {
                    // The cast assumes the repository returns a PoiBundlePaginationBatch, and any
                    // other type throws ClassCastException inside the coroutine.
                    val data = searchPoisOneShot.data as PoiBundlePaginationBatch
                    // An exact match takes priority even when the item list is empty. Otherwise an
                    // empty list counts as an error only when the query is not from "search this
                    // area". For example, isFromSearchThisArea true with zero items still reaches
                    // the success branch.
                    if (data.exactMatchResult != null) {
                        dispatch(BaladAction("ACTION_SEARCH_SUBMIT_EXACT_SUCCESS", data.exactMatchResult))
                    } else if (!searchQueryEntity.isFromSearchThisArea && data.items.isEmpty()) {
                        dispatch(
                            BaladAction(
                                "ACTION_SEARCH_SUBMIT_ERROR",
                                domainErrorMapper.toBaladException(EmptyResultException(""))
                            )
                        )
                    } else {
                        dispatch(BaladAction("ACTION_SEARCH_SUBMIT_SUCCESS", Pair(data, searchQueryEntity)))
                    }
                }
                is Result.Failed -> {
                    val throwable = searchPoisOneShot.exception
                    Timber.e(throwable)
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_SUBMIT_ERROR",
                            domainErrorMapper.toBaladException(throwable)
                        )
                    )
                }
            }
        }
    }

    /**
     * Pagination follow-up for submitSearchQuery. It has no exact-match or empty-list check, so an
     * empty page is still dispatched as success, paired with the query that produced it.
     */
    fun submitSearchQueryLoadMore(searchQueryEntity: SearchQueryEntity) {
        dispatch(BaladAction("ACTION_SEARCH_SUBMIT_LOAD_MORE", null))
        scope.scope.launch {
            when (val searchPoisOneShot = newSearchRepository.searchPois(searchQueryEntity)) {
                is Result.Success -> {
                    val data = searchPoisOneShot.data as PoiBundlePaginationBatch
                    dispatch(BaladAction("ACTION_SEARCH_SUBMIT_LOAD_MORE_SUCCESS", Pair(data, searchQueryEntity)))
                }
                is Result.Failed -> {
                    val throwable = searchPoisOneShot.exception
                    Timber.e(throwable)
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_SUBMIT_LOAD_MORE_ERROR",
                            domainErrorMapper.toBaladException(throwable)
                        )
                    )
                }
            }
        }
    }

    fun clickSearchTab() {
        dispatch(BaladAction("ACTION_SEARCH_TAB_CLICK_SEARCH", null))
    }

    fun disposeSecondStage() {
        dispatch(BaladAction("ACTION_DISPOSE_SECOND_STAGE_DATA", null))
    }

    fun logSearchSelection(searchResultItemId: String?, searchText: String, queryText: String) {
        // Each %s is filled in order by id, search text and query text. The id may be null.
        baladLogger.log("search result selected: %s, search: %s, query: %s", searchResultItemId, searchText, queryText)
    }

    fun generateNewSearchSession() {
        dispatch(BaladAction("ACTION_GENERATE_NEW_SEARCH_SESSION", null))
    }

    /**
     * The observer ignores the Disposable in onSubscribe, so this request is not stored and cannot
     * be cancelled from here.
     */
    fun loadBundleShortcuts() {
        searchRepository.getBundleShortcuts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<BundleShortcutEntity>> {
                override fun onSuccess(results: List<BundleShortcutEntity>) {
                    // The shortcuts list is dispatched as received.
                    dispatch(BaladAction("ACTION_BUNDLES_NOT_FOUND_RECEIVED", results))
                }

                override fun onSubscribe(disposable: Disposable) {}

                override fun onError(e: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_BUNDLES_NOT_FOUND_ERROR",
                            domainErrorMapper.toBaladException(e)
                        )
                    )
                }
            })
    }

    /**
     * Dispatches the loading action before the coroutine starts, then casts a successful result to
     * SearchQuickAccessResult and dispatches it, or logs and maps the failure.
     */
    fun loadQuickAccessItems(requestEntity: SearchQuickAccessRequestEntity) {
        dispatch(BaladAction("ACTION_SEARCH_QUICK_ACCESS_LOADING", null))
        scope.scope.launch {
            when (val res = newSearchRepository.getSearchQuickAccess(requestEntity)) {
                is Result.Success -> {
                    val data = res.data as SearchQuickAccessResult
                    dispatch(BaladAction("ACTION_SEARCH_QUICK_ACCESS_SUCCESS", data))
                }
                is Result.Failed -> {
                    val throwable = res.exception
                    Timber.e(throwable)
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_QUICK_ACCESS_ERROR",
                            domainErrorMapper.toBaladException(throwable)
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads history first and dispatches it from doOnSuccess, which runs on the main thread
     * because of the observeOn before it. Only then does flatMap request the favorite preview, so
     * history is always dispatched before the preview.
     */
    fun observeHistoryAndPreviews() {
        historyPlacesRepository.getHistoryPlaces()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { history ->
                dispatch(BaladAction("ACTION_HISTORY_RECEIVED", history))
            }
            .flatMap {
                // The history value is ignored, and the preview request does not depend on it.
                searchRepository.getSearchFavoritePreview()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<SearchFavoritePreviewDataEntity>() {
                override fun onSuccess(previewData: SearchFavoritePreviewDataEntity) {
                    dispatch(BaladAction("ACTION_SEARCH_PREVIEW_DATA_RECEIVED", previewData))
                }

                // Reached on a history failure or a preview failure. In both cases the error is
                // logged and empty preview data is dispatched under the same received action, so
                // no separate error action exists here.
                override fun onError(e: Throwable) {
                    AppLogger.getInstance().logError(e)
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_PREVIEW_DATA_RECEIVED",
                            SearchFavoritePreviewDataEntity.createEmptyData()
                        )
                    )
                }
            })
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the actor. Both callbacks are
     * empty.
     */
    class GeometryDetailObserver : DisposableSingleObserver<SearchGeometryDetailResultEntity>() {
        override fun onSuccess(searchGeometryDetailResultEntity: SearchGeometryDetailResultEntity) {}

        override fun onError(e: Throwable) {}
    }

    /**
     * Holds the actor explicitly because a nested class has no implicit outer instance. It uses
     * that reference both to dispatch and to reach the private error mapper. The query is stored
     * so results and errors carry the text they answer.
     */
    class SearchListObserver(
        private val searchQuery: SearchQueryEntity,
        private val actor: SearchActor
    ) : DisposableSingleObserver<SearchResultWrapper>() {
        override fun onSuccess(wrapper: SearchResultWrapper) {
            // Results and tabs come from the wrapper, while the text comes from the stored query
            // rather than from the response.
            val searchResultMetaData = SearchResultMetaData(
                wrapper.results,
                searchQuery.query,
                wrapper.tabs
            )
            actor.dispatch(
                BaladAction("ACTION_SEARCH_LIST_RECEIVED", searchResultMetaData)
            )
        }

        override fun onError(throwable: Throwable) {
            // The error is mapped to the domain exception and paired with the query text.
            val exceptionResult = ExceptionResult(
                actor.domainErrorMapper.toBaladException(throwable),
                searchQuery.query
            )
            actor.dispatch(
                BaladAction("ACTION_SEARCH_LIST_RECEIVED_ERROR", exceptionResult)
            )
        }
    }

    companion object
}
