/*
 * Each public method dispatches a start action with the POI token, then subscribes to an
 * ExploreRepository Single whose outcome comes back as a second action, with errors first
 * converted by ExceptionMapper. The three listing entry points share fetchPage, whose isNextPage
 * flag picks between the page action names and the load-more ones.
 */
package app.config2

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.ExploreRepository
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.discover.explore.postpreview.PoiPostsPreviewResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity

/**
 * Actor for a POI's posts: the preview on the POI page and the paged posts listing. Requests run
 * on the io scheduler; results are dispatched on the main thread, each paired with its POI token.
 */
class PoiPostsStore(
    dispatcher: ActionDispatcher,
    private val exploreRepository: ExploreRepository,
    private val domainErrorMapper: ExceptionMapper,
) : BaseActionCreator(dispatcher) {

    fun loadPostsPreview(poiToken: String) {
        // dispatch is called with the start action before the request is subscribed, so listeners
        // hear of the load before any result for it.
        dispatch(BaladAction("ACTION_POI_POSTS_PREVIEW_START_LOADING", poiToken))
        exploreRepository.getPoiPostsPreview(poiToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiPostsPreviewResponseEntity> {
                // The Disposable is ignored, so the request cannot be cancelled from here and its
                // result is dispatched whenever it arrives.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(response: PoiPostsPreviewResponseEntity) {
                    // Overlapping requests for two POIs may finish in either order; the token
                    // paired with the response is what tells their results apart.
                    dispatch(BaladAction("ACTION_POI_POSTS_PREVIEW_RECEIVED", Pair(poiToken, response)))
                }

                override fun onError(e: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_POSTS_PREVIEW_ERROR",
                            Pair(poiToken, domainErrorMapper.toBaladException(e))
                        )
                    )
                }
            })
    }

    fun openListing(poiToken: String) {
        dispatch(BaladAction("ACTION_OPEN_POI_POSTS_LISTING", poiToken))
        // The first page is requested with a PoiPostsListingRequestEntity built from null, and
        // isNextPage false routes its outcome to the page actions.
        fetchPage(poiToken, PoiPostsListingRequestEntity(null), false)
    }

    fun retryListing(poiToken: String, request: PoiPostsListingRequestEntity) {
        dispatch(BaladAction("ACTION_POI_POSTS_LISTING_PAGE_RETRY", Pair(poiToken, request)))
        fetchPage(poiToken, request, false)
    }

    fun loadMore(poiToken: String, request: PoiPostsListingRequestEntity) {
        dispatch(BaladAction("ACTION_POI_POSTS_LISTING_LOAD_MORE", Pair(poiToken, request)))
        // This is the only caller that passes isNextPage true, so only its outcome is dispatched
        // as a load-more success or error.
        fetchPage(poiToken, request, true)
    }

    private fun fetchPage(poiToken: String, request: PoiPostsListingRequestEntity, isNextPage: Boolean) {
        exploreRepository.getPoiPostsListing(poiToken, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiPostsListingResponseEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(response: PoiPostsListingResponseEntity) {
                    // For loadMore(t, r), this picks ACTION_POI_POSTS_LISTING_LOAD_MORE_SUCCESS
                    // and dispatches Pair(t, response). For openListing or retryListing, it picks
                    // ACTION_POI_POSTS_LISTING_PAGE_RESPONSE.
                    val type = if (isNextPage) "ACTION_POI_POSTS_LISTING_LOAD_MORE_SUCCESS"
                    else "ACTION_POI_POSTS_LISTING_PAGE_RESPONSE"
                    dispatch(BaladAction(type, Pair(poiToken, response)))
                }

                override fun onError(e: Throwable) {
                    val type = if (isNextPage) "ACTION_POI_POSTS_LISTING_LOAD_MORE_ERROR"
                    else "ACTION_POI_POSTS_LISTING_PAGE_ERROR"
                    dispatch(BaladAction(type, Pair(poiToken, domainErrorMapper.toBaladException(e))))
                }
            })
    }
}
