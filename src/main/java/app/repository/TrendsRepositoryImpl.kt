package app.repository

import app.api.TrendApi
import app.data.mapper.DataErrorMapper
import app.data.repository.TrendRepository
import io.reactivex.Single
import ir.obredex.domain.entity.search.TrendResultWrapper

internal class TrendsRepositoryImpl(
    private val trendsDataSource: TrendApi,
    private val dataErrorMapper: DataErrorMapper
) : TrendRepository {

    /**
     * Every argument, null included, goes to the API unchanged. Any failure reaches subscribers
     * only after DataErrorMapper has converted it, never as the raw throwable.
     */
    override fun searchTrends(
        query: String?,
        category: String?,
        lang: String?,
        countryCode: String?,
        timeWindow: Double?,
        radius: String?,
        center: String?
    ): Single<TrendResultWrapper> = trendsDataSource.getTrends(query,category,lang, countryCode, timeWindow, radius, center)
        .onErrorResumeNext { throwable -> Single.error(dataErrorMapper.map(throwable)) }
}
