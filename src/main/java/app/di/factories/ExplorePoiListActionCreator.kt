/*
 * Turns explore POI list requests into store actions on the ActionDispatcher. Opening a page,
 * retrying a page and loading more each fetch through ExploreRepository.getExplorePoiList. The
 * fetch runs on the io scheduler and delivers on the Android main thread. Each failure is passed
 * through ExceptionMapper before it is dispatched.
 */
package app.di.factories

import android.os.Parcelable
import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.ExploreRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity

/**
 * Actions of the explore POI list page (ExplorePoiListStore, 6600): each request is announced
 * before it is sent; a page response carries the list token it answers.
 */
class ExplorePoiListActionCreator(
    dispatcher: ActionDispatcher,
    private val exploreRepository: ExploreRepository,
    private val domainErrorMapper: ExceptionMapper
) : BaseActionCreator(dispatcher) {

    /**
     * The request is built from the token alone, so a caller needs nothing more than the token to
     * open a page.
     */
    fun openPage(listToken: String) {
        val request = ExplorePoiListRequestEntity(listToken)
        dispatch(StoreAction("ACTION_EXPLORE_POI_LIST_PAGE_OPEN", request))
        fetchPage(request)
    }

    fun retryPage(request: ExplorePoiListRequestEntity) {
        dispatch(StoreAction("ACTION_EXPLORE_POI_LIST_PAGE_RETRY", request))
        fetchPage(request)
    }

    private fun fetchPage(request: ExplorePoiListRequestEntity) {
        // The success action pairs the response with request.listToken, so its handler gets the
        // token together with the data.
        exploreRepository.getExplorePoiList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(StoreAction("ACTION_EXPLORE_POI_LIST_PAGE_RESPONSE", Pair(it, request.listToken))) },
                { dispatch(StoreAction("ACTION_EXPLORE_POI_LIST_PAGE_ERROR", domainErrorMapper.toBaladException(it))) }
            )
    }

    /**
     * Unlike fetchPage, the success action carries only the response without the token, and
     * failures use a separate LOAD_MORE_FAILED action.
     */
    fun loadMore(request: ExplorePoiListRequestEntity) {
        dispatch(StoreAction("ACTION_EXPLORE_POI_LIST_LOAD_MORE", request))
        exploreRepository.getExplorePoiList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(StoreAction("ACTION_EXPLORE_POI_LIST_LOAD_MORE_SUCCESS", it)) },
                { dispatch(StoreAction("ACTION_EXPLORE_POI_LIST_LOAD_MORE_FAILED", domainErrorMapper.toBaladException(it))) }
            )
    }

    /**
     * Only dispatches the given state; nothing is fetched or stored here.
     */
    fun saveScrollState(scrollState: Parcelable) {
        dispatch(StoreAction("ACTION_EXPLORE_POI_LIST_SCROLL_SAVE_STATE", scrollState))
    }
}
