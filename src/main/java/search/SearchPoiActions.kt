package search

import R3.e_2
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
            .F(U3.a_2.c())
            .u(x3.a_2.a())
            .a(object : e_2<SearchGeometryDetailResultEntity>() {
                override fun onSuccess(searchGeometryDetailResultEntity: SearchGeometryDetailResultEntity) {

                }

                override fun onError(e: Throwable) {

                }

            })
    }

    fun searchPois(
        searchQueryEntity: SearchQueryEntity,
        compositeDisposable: y3.a_2
    ) {
        // The new-text action goes out before the empty check, so a cleared query is still
        // reported even though no search runs for it.
        execute(DispatchAction("ACTION_SEARCH_POI_NEW_TEXT", searchQueryEntity.query))
        if (searchQueryEntity.query.isNullOrEmpty()) return

        // The subscription is owned by the caller's disposable, so disposing it drops any result
        // still pending for this query.
        compositeDisposable.a(searchRepository.searchPois(searchQueryEntity)
            .F(U3.a_2.c())
            .u(x3.a_2.a())
            .G(object : e_2<List<SearchPoiEntity>>() {
                override fun onSuccess(pois: List<SearchPoiEntity>) {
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
                    // Errors are mapped to domain exceptions and tagged with the failing query
                    // before being dispatched.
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
        execute(DispatchAction("ACTION_SEARCH_POI_SELECT_ITEM", searchPoiEntity))
    }

}
