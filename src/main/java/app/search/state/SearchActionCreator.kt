/*
 * Turns search requests into dispatched BaladActions. searchPois first dispatches the new query
 * text. For a non-empty query it then runs the repository search on the io scheduler and, on the
 * main thread, dispatches either the result list or a mapped exception, each paired with the
 * query. selectPoi dispatches the chosen item directly, and searchGeometry only fires a repository
 * request.
 */
package app.search.state

import app.action.BaseActionCreator
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.SearchRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import app.search.action.ExceptionResult
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.search.SearchPoiEntity

class SearchActionCreator constructor(
    baladDispatcher: ActionDispatcher,
    private val searchRepository: SearchRepository,
    private val domainErrorMapper: ExceptionMapper
) : BaseActionCreator(baladDispatcher) {

    fun searchGeometry(
        geometryId: String,
        searchSessionId: String,
        query: String
    ) {
        // Only sends the request; the result is not used.
        searchRepository.requestGeometry(geometryId, searchSessionId, query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                DisposableSingleObserver<SearchGeometryDetailResultEntity>() {
                override fun onSuccess(searchGeometryDetailResultEntity: SearchGeometryDetailResultEntity) {

                }

                override fun onError(e: Throwable) {

                }
            })

    }

    fun searchPois(
        searchQueryEntity: SearchQueryEntity,
        compositeDisposable: CompositeDisposable
    ) {
        val query = searchQueryEntity.query
        // This is dispatched even for a null or empty query, so state sees the new text whether or
        // not a search runs.
        dispatch(BaladAction("ACTION_SEARCH_POI_NEW_TEXT", query))
        // A null or empty query stops here, with no request made and nothing added to the
        // disposable.
        if (!query.isNullOrEmpty()) {
            // subscribeWith returns the observer itself, so it can be added to the caller's
            // CompositeDisposable. Clearing that disposable cancels a pending search and its
            // callbacks.
            val disposable = searchRepository.searchPois(searchQueryEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<List<SearchPoiEntity>>() {
                    override fun onSuccess(searchPoiEntityList: List<SearchPoiEntity>) {
                        // The results travel with their query so a receiver can match them to the
                        // query that produced them.
                        dispatch(
                            BaladAction(
                                "ACTION_SEARCH_POI_LIST_RECEIVED",
                                SearchPoiResultMetaData(searchPoiEntityList, searchQueryEntity.query)
                            )
                        )
                    }

                    // The throwable goes through domainErrorMapper before dispatch, and the error
                    // action also carries the query.
                    override fun onError(throwable: Throwable) {
                        dispatch(
                            BaladAction(
                                "ACTION_SEARCH_POI_LIST_RECEIVED_ERROR",
                                ExceptionResult(
                                    domainErrorMapper.toBaladException(throwable),
                                    searchQueryEntity.query
                                )
                            )
                        )
                    }
                })
            compositeDisposable.add(disposable)
        }
    }


    fun selectPoi(searchPoiEntity: SearchPoiEntity) {
        dispatch(
            BaladAction(
                "ACTION_SEARCH_POI_SELECT_ITEM",
                searchPoiEntity
            )
        )
    }

}
