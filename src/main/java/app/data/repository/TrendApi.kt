package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.search.TrendResultWrapper

interface TrendApi {
    /**
     * Every filter may be null except showCointText, which is always required.
     */
    fun searchTrends(
        credit: String?,
        gender: String?,
        ageGroup: String?,
        timeRange: String?,
        radius: Double?,
        mode: String?,
        showCointText: String
    ): Single<TrendResultWrapper>

}
