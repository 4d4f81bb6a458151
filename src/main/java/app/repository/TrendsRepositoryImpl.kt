/*
 * Exposes trend search as an RxJava Single that forwards every argument to the trend API and swaps
 * any emitted error for the mapped domain error.
 */
package app.repository

import app.api.TrendApi
import app.data.mapper.DataErrorMapper
import app.data.repository.TrendApi as TrendRepository
import io.reactivex.Single
import ir.obredex.domain.entity.search.TrendResultWrapper

/**
 * The repository interface shares the simple name TrendApi with the data-source type, so it is
 * imported under the alias TrendRepository.
 */
internal class TrendsRepositoryImpl(
    private val trendsDataSource: TrendApi,
    private val dataErrorMapper: DataErrorMapper
) : TrendRepository {

    /**
     * All seven values are nullable and passed on unchanged and in the same order, and a
     * successful result is emitted as the data source gives it.
     */
    override fun searchTrends(
        currentLocation: String?,
        cameraLocation: String?,
        searchSessionId: String?,
        indoorToken: String?,
        cameraZoom: Double?,
        southWest: String?,
        northEast: String?
    ): Single<TrendResultWrapper> = trendsDataSource.searchTrends(currentLocation, cameraLocation, searchSessionId, indoorToken, cameraZoom, southWest, northEast)
        .onErrorResumeNext { throwable: Throwable -> Single.error(dataErrorMapper.map(throwable)) }
}
