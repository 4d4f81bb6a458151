package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import retrofit2.http.GET

/**
 * Fetches the air-pollution entity as a Single with a parameterless GET on v1/air-pollution/.
 */
interface AirPollutionService {
    @GET("v1/air-pollution/")
    fun fetchAirPollution(): Single<AirPollutionEntity>
}
