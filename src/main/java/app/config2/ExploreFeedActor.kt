/*
 * Turns Explore feed UI and map events into StoreAction dispatches and starts the repository
 * requests that go with them. Most entry points dispatch a start action first, then subscribe to
 * an RxJava request on the io scheduler, or launch a coroutine in the injected scope. The result
 * or the mapped error is then dispatched as a second action, on the main thread for the RxJava
 * calls. Camera moves go through updateCameraPolygon, then startBoundsUpdate, then fetchPage;
 * retries and bounds-based page opens reuse fetchPage. The class keeps no mutable state of its
 * own.
 */
package app.config2

import app.action.BaseActionCreator
import app.action.StoreAction
import android.os.Parcelable
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import app.dispatch.ScopeProvider
import app.data.repository.ActionDispatcher
import app.data.repository.AnalyticsTracker
import app.data.repository.ExceptionMapper
import app.data.repository.ExploreRepository
import app.data.repository.PoiBundleRepository
import app.data.repository.RoutingRepository
import app.geo.boundsToPolygon
import app.geo.pointToEntity
import com.mapbox.turf.TurfMeasurement
import io.reactivex.Single
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.discover.explore.ExplorePageMode
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionSubmitRequestEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import kotlinx.coroutines.launch
import app.reports.CrashLogger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Actor for the Explore Feed flow.
 */
class ExploreFeedActor(
    dispatcher: ActionDispatcher,
    private val exploreRepository: ExploreRepository,
    private val domainErrorMapper: ExceptionMapper,
    private val routeRepository: RoutingRepository,
    private val poiRepository: PoiBundleRepository,
    private val analyticsManager: AnalyticsTracker,
    private val scope: ScopeProvider,
) : BaseActionCreator(dispatcher) {

    /**
     * Returns the polygon of [bounds] when there is no previous request or the camera
     * moved more than 0.5 away from the previous request's polygon; null otherwise.
     */
    private fun matchingCameraPolygon(
        entity: ExploreFeedRequestEntity?,
        bounds: LatLngBounds,
    ): Polygon? {
        // With no previous request, the new bounds polygon is returned at once, so the first
        // camera position always leads to a fetch.
        val request = entity ?: return bounds.boundsToPolygon()
        val newPolygon = bounds.boundsToPolygon()
        // Only the first vertex of each outer ring is compared, and TurfMeasurement.distance
        // reports kilometres by default. For example, a corner that moved 0.3 km gives null and no
        // fetch, while one that moved 0.8 km returns newPolygon.
        return request.cameraPolygon
            .takeIf { TurfMeasurement.distance(it.coordinates().first().first(), newPolygon.coordinates().first().first()) > 0.5 }
            ?.let { newPolygon }
    }

    /**
     * Sends one analytics event built from the error cause's message (an empty string when there
     * is none), the elapsed time and the connectivity snapshot. The network type is first
     * converted with getNetworkTypeValue.
     */
    private fun reportNetworkError(e: NetworkException, durationMillis: Long, entity: ConnectivityStateEntity) {
        val isConnected = entity.isConnected
        val isFastConnection = entity.isFastConnection
        val networkType = ConnectivityStateEntity.getNetworkTypeValue(entity.networkType)
        analyticsManager.logUserEvent(
            e.cause?.message ?: "",
            durationMillis,
            isConnected,
            isFastConnection,
            networkType
        )
    }

    private fun fetchPage(
        entity: ExploreFeedRequestEntity,
        connectivityState: ConnectivityStateEntity,
    ) {
        // Taken before subscribing, so the duration covers thread hand-off as well as the network
        // round trip.
        val startTime = System.currentTimeMillis()
        // The response is dispatched paired with the request entity it answers, so the reducer
        // gets both together.
        exploreRepository.getExploreFeed(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    dispatch(
                        StoreAction(
                            "ACTION_EXPLORE_FEED_PAGE_RESPONSE",
                            Pair(entity, response)
                        )
                    )
                },
                { error ->
                    if (error is NetworkException) {
                        // Only NetworkException failures reach analytics; every error, including
                        // these, is still dispatched as PAGE_ERROR below.
                        reportNetworkError(
                            e = error,
                            durationMillis = System.currentTimeMillis() - startTime,
                            entity = connectivityState
                        )
                    }
                    // Errors are converted by the injected mapper before they reach the store.
                    dispatch(
                        StoreAction(
                            "ACTION_EXPLORE_FEED_PAGE_ERROR",
                            domainErrorMapper.toBaladException(error)
                        )
                    )
                }
            )
    }

    /**
     * Passes the URL to deletePoiPostsCache. Both callbacks are empty, so nothing is dispatched
     * and failures are dropped.
     */
    fun trackImpression(impressionUrl: String) {
        exploreRepository
            .deletePoiPostsCache(impressionUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                {}
            )
    }

    /**
     * LOAD_MORE is dispatched before the request is made. Unlike fetchPage, the success payload is
     * the bare response without the request, and network errors are not reported to analytics.
     */
    fun loadMore(request: ExploreFeedRequestEntity) {
        dispatch(
            StoreAction(
                "ACTION_EXPLORE_FEED_LOAD_MORE",
                request
            )
        )
        exploreRepository.getExploreFeed(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    dispatch(
                        StoreAction(
                            "ACTION_EXPLORE_FEED_LOAD_MORE_SUCCESS",
                            response
                        )
                    )
                },
                { error ->
                    dispatch(
                        StoreAction(
                            "ACTION_EXPLORE_FEED_LOAD_MORE_ERROR",
                            domainErrorMapper.toBaladException(error)
                        )
                    )
                }
            )
    }

    fun retryPage(
        latestRequest: ExploreFeedRequestEntity,
        connectivityState: ConnectivityStateEntity,
    ) {
        // RETRY is dispatched first so the store records the retried request before fetchPage
        // dispatches its response or error.
        dispatch(
            StoreAction(
                "ACTION_EXPLORE_FEED_PAGE_RETRY",
                latestRequest
            )
        )
        fetchPage(latestRequest, connectivityState)
    }

    fun loadBundles(requestEntity: BundleRequestEntity) {
        // Dispatched with a null payload before the coroutine starts, so it always precedes the
        // bundle result.
        dispatch(
            StoreAction(
                "ACTION_EXPLORE_FEED_GET_BUNDLES_TO_SHOW",
                null
            )
        )
        // getBundlePois runs in the injected coroutine scope and returns a Result, not an Rx
        // stream, so success and failure are checked by type.
        scope.scope.launch {
            val result = poiRepository.getBundlePois(requestEntity)
            // The two checks are independent; a Result that is neither Success nor Failed
            // dispatches nothing.
            if (result is Result.Success) {
                dispatch(
                    StoreAction(
                        "ACTION_SEARCH_POI_BUNDLE_RECEIVE",
                        Pair(result.data as PoiBundlePaginationBatch, requestEntity)
                    )
                )
            }
            if (result is Result.Failed) {
                dispatch(
                    StoreAction(
                        "ACTION_SEARCH_POI_BUNDLE_ERROR",
                        domainErrorMapper.toBaladException(result.exception)
                    )
                )
            }
        }
    }

    fun submitSuggestion(regionIdentifier: String, topicSlug: String, text: String) {
        // The entity constructor takes text before topicSlug, which is the reverse of this
        // method's parameter order. Both outcomes are ignored.
        exploreRepository.submitExploreFeedSuggestion(
            ExploreFeedSuggestionSubmitRequestEntity(regionIdentifier, text, topicSlug)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    fun loadNavigationDetails(
        userOrigin: LatLngEntity,
        postHolder: ExploreFeedHolderEntity.Post,
    ) {
        // Without a location nothing is dispatched and no request is made.
        val point = postHolder.post.poi.location?.pointToEntity() ?: return
        // START is dispatched only after the location check, so a post without a location never
        // enters the loading state.
        dispatch(
            StoreAction(
                "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START",
                postHolder
            )
        )
        routeRepository
            .getPointNavigationDetail(userOrigin, point)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { details ->
                    dispatch(
                        StoreAction(
                            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS",
                            Pair(postHolder, details)
                        )
                    )
                },
                {
                    // The error itself is discarded; only the post holder is dispatched, so the
                    // store can clear that post's loading state.
                    dispatch(
                        StoreAction(
                            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL",
                            postHolder
                        )
                    )
                }
            )
    }

    fun saveScrollState(parcelable: Parcelable, mode: ExplorePageMode) {
        // The saved state is keyed by page mode, so each mode keeps its own scroll position.
        dispatch(
            StoreAction(
                "ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE",
                Pair(mode, parcelable)
            )
        )
    }

    /**
     * Unit takes the place of the parcelable, keeping the payload a Pair keyed by mode.
     */
    fun clearScrollState(mode: ExplorePageMode) {
        dispatch(
            StoreAction(
                "ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE",
                Pair(mode, Unit)
            )
        )
    }

    fun updateCameraPolygon(
        entity: ExploreFeedRequestEntity?,
        cameraBounds: LatLngBounds,
        connectivityState: ConnectivityStateEntity,
    ) {
        // The distance check runs on the computation scheduler. A null polygon means the camera
        // did not move far enough, and no request is made. Any thrown error goes to the empty
        // handler and is ignored.
        Single.fromCallable {
            matchingCameraPolygon(
                entity,
                cameraBounds
            )
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { polygon ->
                    if (polygon != null) {
                        startBoundsUpdate(polygon, connectivityState)
                    }
                },
                {}
            )
    }

    fun openPageFromClick(clickSource: String, connectivityStateEntity: ConnectivityStateEntity) {
        // When offline, nothing is dispatched. When online, the request slot is null, so opening
        // the page this way starts no fetch.
        if (connectivityStateEntity.isConnected) {
            dispatch(
                StoreAction(
                    "ACTION_EXPLORE_FEED_PAGE_OPEN",
                    Pair(null, clickSource)
                )
            )
        }
    }

    fun openPageForCameraBounds(
        cameraBounds: Polygon,
        clickSource: String,
        connectivityState: ConnectivityStateEntity,
    ) {
        // The second constructor argument is null, as in startBoundsUpdate, so this request is
        // built only from the polygon.
        val request = ExploreFeedRequestEntity(cameraBounds, null)
        dispatch(
            StoreAction(
                "ACTION_EXPLORE_FEED_PAGE_OPEN",
                Pair(request, clickSource)
            )
        )
        fetchPage(request, connectivityState)
    }

    fun updateFavorites(allShowingPosts: List<ExploreFeedHolderEntity>, mode: ExplorePageMode) {
        // Re-reads the posts currently on screen. Success is dispatched keyed by mode; failures go
        // only to CrashLogger and never to the store.
        exploreRepository
            .getExploreFeedHolders(allShowingPosts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dispatch(
                        StoreAction(
                            "ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE",
                            Pair(mode, it)
                        )
                    )
                },
                { CrashLogger.getInstance().report(it) }
            )
    }

    fun startBoundsUpdate(bounds: Polygon, connectivityState: ConnectivityStateEntity) {
        val request = ExploreFeedRequestEntity(bounds, null)
        // START_UPDATE carries the new request, and fetchPage then dispatches the matching
        // PAGE_RESPONSE or PAGE_ERROR.
        dispatch(
            StoreAction(
                "ACTION_EXPLORE_FEED_START_UPDATE",
                request
            )
        )
        fetchPage(request,  connectivityState)
    }
}
