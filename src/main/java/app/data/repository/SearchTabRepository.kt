package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.search.SearchTabResult

interface SearchTabRepository {
    /**
     * maxDistance, source and sessionId may be null, but the filters before them may not.
     */
    fun getSearchTabs(
        region: String,
        category: String,
        query: String,
        sort: String,
        minRating: String,
        maxDistance: Double?,
        source: String?,
        sessionId: String?
    ): Single<SearchTabResult>
}
