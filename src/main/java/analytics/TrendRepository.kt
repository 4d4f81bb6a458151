package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.search.TrendResultWrapper

/**
 * Interface for repository interactions for trend api request and response
 */
interface TrendRepository {
    /**
     * Takes both userId and user as Strings; lastResultsCount is a nullable Double.
     */
    fun searchTrends(
        query: String,
        queryId: String,
        userId: String,
        user: String,
        lastResultsCount: Double?,
        cityCode: String,
        sessionId: String
    ): Single<TrendResultWrapper>
}
