/*
 * Forwards a search tab query unchanged to SearchTabApi and returns its RxJava Single, adding no
 * mapping, threading or error handling; the nullable location, bounds, zoom and filter arguments
 * pass through as null when absent.
 */
package app.di.factory

import app.data.repository.SearchTabRepository
import app.api.SearchTabApi
import io.reactivex.Single
import ir.obredex.domain.entity.search.SearchTabResult

class SearchReviewRepositoryImpl(private val searchReviewDataSource: SearchTabApi) : SearchTabRepository {

    override fun searchTabs(
        tabName: String,
        queryText: String,
        searchSession: String,
        userLocation: String?,
        sw: String?,
        cameraZoom: Double?,
        ne: String?,
        filter: String?
    ): Single<SearchTabResult> =
        searchReviewDataSource.searchTab(tabName, queryText, searchSession, userLocation, sw, cameraZoom, ne, filter)
}
