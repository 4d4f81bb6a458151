/*
 * Fetches all trips for a transit stop and stamps the requested id onto the result. Failures are
 * turned into domain errors by DataErrorMapper, so callers receive the mapped error.
 */
package app.repository

import app.api.PtStopTripsService
import app.data.mapper.DataErrorMapper
import app.data.repository.StopTripsRepository
import io.reactivex.Single
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity

class PtPoiRepositoryImpl(private val ptPoiProviderDataSource: PtStopTripsService,
                          private val dataErrorMapper: DataErrorMapper) :
    StopTripsRepository {

    override fun getPtAllTrips(id: String, poiName: String?, poiAddress: String?, limit: Int?): Single<PtAllTripsEntity> {
        return ptPoiProviderDataSource.fetchAllTrips(id, poiName, poiAddress, limit)
            .map { it.withId(id) }
            .onErrorResumeNext { it.toErrorCompletable() }
    }

    private fun PtAllTripsEntity.withId(id: String) = copy(poiId = id)

    /**
     * Wraps the mapped throwable in Single.error, so onErrorResumeNext keeps the PtAllTripsEntity
     * stream type.
     */
    private fun Throwable.toErrorCompletable() = Single.error<PtAllTripsEntity>(dataErrorMapper.map(this))
}
