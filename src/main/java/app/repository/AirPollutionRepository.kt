/*
 * Fetches air pollution data, stamps it with an absolute expiry time, and passes any failure
 * through the error mapper.
 */
package app.repository

import app.api.AirPollutionService
import app.data.mapper.DataErrorMapper
import app.data.repository.AirPollutionRepository as AirQualityRepository
import io.reactivex.Single
import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import java.util.Date

internal class AirPollutionRepository(
    private val airPollutionDataSource: AirPollutionService,
    private val dataErrorMapper: DataErrorMapper
) : AirQualityRepository {

    override fun getAirPollution(): Single<AirPollutionEntity> {
        return airPollutionDataSource.fetchAirPollution()
            .map { it.copy(expireTime = Date().time + it.expirationMinutes * 60 * 1000) }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

}
