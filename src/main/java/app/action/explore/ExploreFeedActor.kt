/*
 * Turns explore-feed user actions into StoreAction dispatches through the UseCase base, and runs
 * the matching repository requests. Each call dispatches a start action when it has one,
 * subscribes its Rx request on the io scheduler (or computation for camera geometry), and
 * dispatches the result or mapped error from the main thread. Feed page loads share loadFeedPage,
 * which also times failures to log network errors. Bundle lookup is the one path that uses a
 * coroutine, launched in the provided scope. Scroll state and favorites are keyed by
 * ExplorePageMode so each mode keeps its own state.
 */
package app.action.explore

import app.action.StoreAction
import app.action.UseCase
import android.os.Parcelable
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import crash.CrashReporter
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import analytics.ExceptionMapper
import domain.ExploreRepository
import analytics.PoiSearchApi
import app.data.repository.RoutingRepository
import geo.toLatLngEntity
import geo.toPolygon
import geometry.GeoMeasurement
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.discover.explore.ExplorePageMode
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionSubmitRequestEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import kotlinx.coroutines.launch
import scopes.CoroutineScopeProvider

class ExploreFeedActor(
    dispatcher: ActionDispatcher,
    private val exploreRepository: ExploreRepository,
    private val domainErrorMapper: ExceptionMapper,
    private val routeRepository: RoutingRepository,
    private val poiRepository: PoiSearchApi,
    private val analyticsManager: NavigationRepositories,
    private val scope: CoroutineScopeProvider,
) : UseCase(dispatcher) {

    private fun onImpressionSent() {}
    private fun onImpressionFailed(e: Throwable) {}

    private fun onLoadMoreSuccess(response: ExploreFeedResponseEntity) {
        // The response goes out unpaired, unlike page responses, so the store has to match it with
        // the load-more request it saw in the start action.
        execute(StoreAction("ACTION_EXPLORE_FEED_LOAD_MORE_SUCCESS", response))
    }

    private fun onLoadMoreError(e: Throwable) {
        // Any throwable is first passed through domainErrorMapper, so the store only gets the
        // mapped exception.
        execute(StoreAction("ACTION_EXPLORE_FEED_LOAD_MORE_ERROR", domainErrorMapper.toBaladException(e)))
    }

    private fun reportNetworkError(
        e: NetworkException,
        elapsedMs: Long,
        state: ConnectivityStateEntity,
    ) {
        // The message falls back to an empty string when the exception has no cause or the cause
        // has no message; the network type is converted to its value before logging.
        analyticsManager.logExploreFeedNetworkError(
            e.cause?.message ?: "",
            elapsedMs,
            state.isConnected,
            state.isFastConnection,
            ConnectivityStateEntity.getNetworkTypeValue(state.networkType),
        )
    }

    fun sendImpression(impressionUrl: String) {
        exploreRepository.sendImpression(impressionUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { onImpressionSent() },
            { onImpressionFailed(it) },
        )
    }

    fun loadMore(request: ExploreFeedRequestEntity) {
        // The start action goes out before the request is subscribed, so the store sees it before
        // either outcome. This path records no timing and logs no network errors, unlike
        // loadFeedPage.
        execute(StoreAction("ACTION_EXPLORE_FEED_LOAD_MORE", request))
        exploreRepository.loadExploreFeed(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { onLoadMoreSuccess(it) },
            { onLoadMoreError(it) },
        )
    }

    fun clearScrollState(mode: ExplorePageMode) {
        // Unit fills the second slot of the pair, so clearing uses the same mode-keyed pair shape
        // as saving.
        execute(StoreAction("ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE", mode to Unit))
    }

    fun saveScrollState(
        parcelable: Parcelable,
        mode: ExplorePageMode,
    ) {
        // The parcelable is paired with its mode so each page mode keeps its own saved scroll
        // position.
        execute(
            StoreAction(
                "ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE",
                mode to parcelable,
            ),
        )
    }

    fun loadFeedForCamera(
        oldRequest: ExploreFeedRequestEntity?,
        cameraBounds: LatLngBounds,
        connectivityState: ConnectivityStateEntity,
    ) {
        // The polygon comparison runs on the computation scheduler; the callbacks run on the main
        // thread, where the request dispatches happen.
        Single.fromCallable { buildCameraPolygon(oldRequest, cameraBounds) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onCameraPolygonReady(connectivityState, it) },
                { onCameraFailed(it) },
            )
    }

    // Returns the new camera polygon only if the camera moved far enough from the previous request.
    private fun buildCameraPolygon(oldRequest: ExploreFeedRequestEntity?, bounds: LatLngBounds): Polygon? {
        if (oldRequest == null) {
            return bounds.toPolygon()
        }
        val oldCamera = oldRequest.cameraPolygon
        val newPolygon = bounds.toPolygon()
        // Only the first point of the first ring of each polygon is compared. Calling first() on
        // an empty coordinate list throws, and inside fromCallable that error is passed to
        // onCameraFailed.
        val oldPoint = oldCamera.coordinates().first().first()
        val newPoint = newPolygon.coordinates().first().first()
        // A new polygon is returned only when the distance between the two points is strictly
        // greater than 0.5 as measured by GeoMeasurement.distance; a distance of exactly 0.5 does
        // not count.
        if (GeoMeasurement.distance(oldPoint, newPoint) > 0.5) {
            return newPolygon
        }
        return null
    }

    private fun onCameraPolygonReady(
        connectivity: ConnectivityStateEntity,
        polygon: Polygon?,
    ) {
        // A non-null polygon starts a new first-page load through updateFeedForBounds, which
        // dispatches START_UPDATE.
        polygon?.let { updateFeedForBounds(it, connectivity) }
    }

    private fun onCameraFailed(e: Throwable) {}

    fun onPageOpen(clickSource: String, connectivityStateEntity: ConnectivityStateEntity) {
        if (connectivityStateEntity.isConnected) {
            // The pair has no request (null), so a connected open is recorded without starting any
            // feed load. Nothing is dispatched when offline.
            execute(StoreAction("ACTION_EXPLORE_FEED_PAGE_OPEN", null to clickSource))
        }
    }

    fun openFeedPage(
        cameraBounds: Polygon,
        clickSource: String,
        connectivityState: ConnectivityStateEntity,
    ) {
        // The second request field starts as null here and in updateFeedForBounds. That gives a
        // first-page request; load-more requests arrive already built from callers.
        val request = ExploreFeedRequestEntity(cameraBounds, null)
        execute(StoreAction("ACTION_EXPLORE_FEED_PAGE_OPEN", request to clickSource))
        // The PAGE_OPEN action is dispatched before the load starts, so the store knows the
        // request before the response or error arrives.
        loadFeedPage(request, connectivityState)
    }

    fun updateFavoritesState(
        allShowingPosts: List<ExploreFeedHolderEntity>,
        mode: ExplorePageMode,
    ) {
        exploreRepository.updateFavoritesState(allShowingPosts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onFavoritesUpdated(mode, it) },
                { reportFavoritesError(it) },
            )
    }

    private fun onFavoritesUpdated(explorePageMode: ExplorePageMode, data: List<ExploreFeedHolderEntity>) {
        // The updated list is paired with the mode it was requested for, so results return to the
        // right page.
        execute(StoreAction("ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE", explorePageMode to data))
    }

    private fun reportFavoritesError(e: Throwable) {
        // Favorite update failures are only sent to the crash reporter; no store action is
        // dispatched, so the current state stays as it is.
        CrashReporter.getInstance().report(e)
    }

    fun updateFeedForBounds(bounds: Polygon, connectivityState: ConnectivityStateEntity) {
        val request = ExploreFeedRequestEntity(bounds, null)
        // This is the same as openFeedPage except it dispatches START_UPDATE with no click source.
        execute(StoreAction("ACTION_EXPLORE_FEED_START_UPDATE", request))
        loadFeedPage(request, connectivityState)
    }

    fun retryPage(
        latestRequest: ExploreFeedRequestEntity,
        connectivityState: ConnectivityStateEntity,
    ) {
        // The request is reused unchanged, so a retry loads the same bounds and page as the
        // request that failed.
        execute(StoreAction("ACTION_EXPLORE_FEED_PAGE_RETRY", latestRequest))
        loadFeedPage(latestRequest, connectivityState)
    }

    fun showBundles(requestEntity: BundleRequestEntity) {
        // The start action is dispatched synchronously, before the coroutine is launched.
        execute(StoreAction("ACTION_EXPLORE_FEED_GET_BUNDLES_TO_SHOW", null))

        scope.provide().launch {
            // Success pairs the data with the original request entity; Failed goes through the
            // same error mapper as the Rx paths.
            when (val result = poiRepository.getPoiBundle(requestEntity)) {
                is Result.Success ->
                    execute(
                        StoreAction(
                            "ACTION_SEARCH_POI_BUNDLE_RECEIVE",
                            result.data to requestEntity
                        )
                    )
                is Result.Failed ->
                    execute(
                        StoreAction(
                            "ACTION_SEARCH_POI_BUNDLE_ERROR",
                            domainErrorMapper.toBaladException(result.exception)
                        )
                    )
            }
        }
    }

    fun submitSuggestion(
        regionIdentifier: String,
        topicSlug: String,
        text: String,
    ) {
        // The entity takes its arguments as region, text, topic, which differs from this method's
        // parameter order; keep them aligned when editing.
        exploreRepository.submitSuggestion(
            ExploreFeedSuggestionSubmitRequestEntity(
                regionIdentifier,
                text,
                topicSlug,
            ),
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { onSuggestionSent() },
            { onSuggestionError(it) },
        )
    }

    private fun onSuggestionSent() {}

    private fun onSuggestionError(e: Throwable) {}

    private fun loadFeedPage(
        request: ExploreFeedRequestEntity,
        connectivity: ConnectivityStateEntity,
    ) {
        // The start time is taken before subscribing, so the elapsed time includes scheduling as
        // well as the network call.
        val reqStartTime = System.currentTimeMillis()
        exploreRepository.loadExploreFeed(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { onPageResponse(request, it) },
            { onPageError(reqStartTime, connectivity, it) },
        )
    }

    private fun onPageResponse(
        request: ExploreFeedRequestEntity,
        response: ExploreFeedResponseEntity,
    ) {
        // The response is paired with the request that produced it, so the store can match it with
        // the request it recorded.
        execute(StoreAction("ACTION_EXPLORE_FEED_PAGE_RESPONSE", request to response))
    }

    private fun onPageError(
        reqStartTime: Long,
        connectivity: ConnectivityStateEntity,
        throwable: Throwable,
    ) {
        // Only NetworkException failures are logged with elapsed time and connectivity, e.g. start
        // 1000, failure at 1350 logs 350 ms. Every failure, network or not, then dispatches
        // PAGE_ERROR.
        if (throwable is NetworkException) {
            val elapsedMs = System.currentTimeMillis() - reqStartTime
            reportNetworkError(throwable, elapsedMs, connectivity)
        }
        execute(StoreAction("ACTION_EXPLORE_FEED_PAGE_ERROR", domainErrorMapper.toBaladException(throwable)))
    }

    fun loadPostNavigationDetails(userOrigin: LatLngEntity, postHolder: ExploreFeedHolderEntity.Post) {
        // If the POI has no location, FAIL is dispatched right after START and no request is
        // made.
        val location = postHolder.post.poi.location
        // START is dispatched before the location check, so the store always sees START before
        // SUCCESS or FAIL.
        execute(StoreAction("ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START", postHolder))
        if (location == null) {
            onNavigationDetailsFailed(postHolder, IllegalStateException("POI has no location"))
            return
        }
        val destination = location.toLatLngEntity()
        routeRepository.getNavigationDetail(
            userOrigin,
            destination,
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { onNavigationDetailsLoaded(postHolder, it) },
            { onNavigationDetailsFailed(postHolder, it) },
        )
    }

    private fun onNavigationDetailsLoaded(
        postHolder: ExploreFeedHolderEntity.Post,
        detail: PointNavigationDetailEntity,
    ) {
        execute(
            StoreAction(
                "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS",
                postHolder to detail,
            ),
        )
    }

    private fun onNavigationDetailsFailed(postHolder: ExploreFeedHolderEntity.Post, e: Throwable) {
        // The throwable is dropped; FAIL carries only the post holder, so the store cannot tell
        // why it failed.
        execute(
            StoreAction("ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL", postHolder),
        )
    }
}
