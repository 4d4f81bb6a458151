/*
 * Fetches every trip for an id from the stop-trips service as one value. It writes the requested
 * id into the result and turns any failure into the error produced by dataErrorMapper.
 */
package app.di.factory

import analytics.PtTripApi
import app.api.StopTripsService
import app.data.mapper.DataErrorMapper
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import io.reactivex.Single

internal class PtAllTripsRepositoryImpl(
    private val ptPoiProviderDataSource: StopTripsService,
    private val dataErrorMapper: DataErrorMapper
) : PtTripApi {

    override fun getAllTrips(
        id: String,
        filterBeginDate: String?,
        filterEndDate: String?,
        perPageCount: Int?
    ): Single<PtAllTripsEntity> {
        // The entity's tripId is overwritten with the id passed in, whatever the service returned.
        return ptPoiProviderDataSource.getAllTrips(id, filterBeginDate, filterEndDate, perPageCount)
            .map { it.withTripId(id) }
            .onErrorResumeNext { error -> error.toErrorSingle() }
    }

    private fun PtAllTripsEntity.withTripId(tripId: String): PtAllTripsEntity {
        return copy(tripId = tripId)
    }

    private fun Throwable.toErrorSingle(): Single<PtAllTripsEntity> {
        return Single.error(dataErrorMapper.map(this))
    }

}
