/*
 * Fetches air-pollution data from the data source and stamps each result with an absolute
 * expiration time in epoch milliseconds. Any error in the chain is replaced by the output of the
 * error mapper.
 */
package app.di.factory

import app.data.mapper.DataErrorMapper
import analytics.AirPollutionRepository
import app.api.AirPollutionDataSource
import io.reactivex.Single
import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import java.util.Date

class AirPollutionRepositoryImpl(
        private val airPollutionDataSource: AirPollutionDataSource,
        private val dataErrorMapper: DataErrorMapper) : AirPollutionRepository {

    override fun getAirPollution(): Single<AirPollutionEntity> {
        return airPollutionDataSource.getAirPollution()
                .map { entity ->
                    val expirationTime =
                            Date().time + entity.expirationMinutes * 60000
                    entity.copy(expirationTime = expirationTime)
                }
                .onErrorResumeNext { error -> Single.error(dataErrorMapper.map(error)) }
    }
}
