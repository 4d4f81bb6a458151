/*
 * Runs a search-tab query by passing every argument unchanged to SearchTabApi and returning its
 * Single.
 */
package app.repository

import app.api.SearchTabApi
import app.data.repository.SearchTabRepository
import io.reactivex.Single
import ir.obredex.domain.entity.search.SearchTabResult

internal class SearchReviewRepositoryImpl(
    private val searchReviewDataSource: SearchTabApi
) : SearchTabRepository {

    /**
     * Arguments are passed by position, so swLocation, cameraZoom and neLocation must stay in the
     * order that searchTab declares them; nullable values go through as null.
     */
    override fun getSearchTabs(
        tabName: String,
        queryText: String,
        searchSession: String,
        userLocation: String?,
        swLocation: String?,
        cameraZoom: Double?,
        neLocation: String?,
        extraQuery: String?,
    ): Single<SearchTabResult> =
        searchReviewDataSource.searchTab(tabName, queryText, searchSession, userLocation, swLocation, cameraZoom, neLocation, extraQuery)

}
