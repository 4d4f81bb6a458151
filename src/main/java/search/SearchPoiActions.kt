/*
 * Turns POI search requests into dispatched actions. searchPois always dispatches the new query
 * text first. Only for a non-empty query does it run the repository search on the IO scheduler and
 * deliver the outcome on the main thread, either as a list action or as a mapped error action.
 * Both outcome actions carry the query, so receivers can tell which query a response belongs to.
 * Subscriptions go into the caller's CompositeDisposable, so the caller decides when pending
 * results are dropped.
 */
package search

import io.reactivex.observers.DisposableSingleObserver
import action.DispatchAction
import app.action.UseCase
import app.data.repository.ActionDispatcher
import analytics.ExceptionMapper
import app.data.repository.SearchRepository
import analytics.requestGeometryWithDefaults
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import app.viewmodel.SearchListErrorAction

class SearchPoiActions constructor(
    baladDispatcher: ActionDispatcher,
    private val searchRepository: SearchRepository,
    private val domainErrorMapper: ExceptionMapper
) : UseCase(baladDispatcher) {
    fun fetchGeometryDetail(
        geometryId: String,
        searchSessionId: String,
        query: String
    ) {
        searchRepository.requestGeometryWithDefaults(geometryId, searchSessionId, query)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<SearchGeometryDetailResultEntity>() {
                override fun onSuccess(searchGeometryDetailResultEntity: SearchGeometryDetailResultEntity) {

                }

                override fun onError(e: Throwable) {

                }

            })
    }

    fun searchPois(
        searchQueryEntity: SearchQueryEntity,
        compositeDisposable: io.reactivex.disposables.CompositeDisposable
    ) {
        // This is dispatched before the emptiness check, so a null or empty query still reaches
        // the state while no request is sent.
        execute(DispatchAction("ACTION_SEARCH_POI_NEW_TEXT", searchQueryEntity.query))
        if (searchQueryEntity.query.isNullOrEmpty()) return

        // Clearing or disposing the caller's composite cancels delivery of this result.
        compositeDisposable.add(searchRepository.searchPois(searchQueryEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<SearchPoiEntity>>() {
                override fun onSuccess(pois: List<SearchPoiEntity>) {
                    // The results are paired with the query that produced them, not with whatever
                    // query is current when they arrive.
                    val result =
                        SearchPoiResult(pois, searchQueryEntity.query)
                    execute(
                        DispatchAction(
                            "ACTION_SEARCH_POI_LIST_RECEIVED",
                            result
                        )
                    )
                }

                override fun onError(throwable: Throwable) {
                    // The raw throwable is converted by domainErrorMapper before dispatch, so
                    // receivers get a domain exception together with the query that failed.
                    val errMessage = SearchListErrorAction(
                        exception =
                        domainErrorMapper.toDomainException(
                            throwable
                        ), searchQuery = searchQueryEntity.query
                    )
                    execute(
                        DispatchAction(
                            "ACTION_SEARCH_POI_LIST_RECEIVED_ERROR",
                            errMessage
                        )
                    )
                }

            }))
    }

    fun selectPoi(searchPoiEntity: SearchPoiEntity) {
        // No request is made here; selection is only dispatched.
        execute(DispatchAction("ACTION_SEARCH_POI_SELECT_ITEM", searchPoiEntity))
    }

}
