/*
 * Only tabId, query and searchSessionId are required; locations and bounds are nullable strings
 * and the zoom a nullable Double.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.search.SearchTabResult

interface SearchTabRepository {
    fun getSearchTabs(
        tabId: String,
        query: String,
        searchSessionId: String,
        currentLocation: String?,
        cameraLocation: String?,
        cameraZoom: Double?,
        southWest: String?,
        northEast: String?
    ): Single<SearchTabResult>
}
