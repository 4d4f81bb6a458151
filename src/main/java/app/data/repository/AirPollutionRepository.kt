/*
 * Supplies an AirPollutionEntity through a Single, which emits one value or an error.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.airpollution.AirPollutionEntity

interface AirPollutionRepository {
    fun getAirPollution(): Single<AirPollutionEntity>
}
