package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.search.SearchTabResult

/**
 * Interface for repository interactions for search api request for a single tab
 */
interface SearchTabRepository {
    /**
     * get search results for given query in given tabId
     */
    fun searchTabs(
        query: String, tabId: String, userId: String, page: String, cityCode: String, lastResultsCount: Double?,
        lastResultsPages: String, sessionId: String
    ): Single<SearchTabResult>
}
