package app.repository

import app.api.GeoSubmitService
import app.api.ZaldaDexApi
import app.data.mapper.DataErrorMapper
import app.data.repository.NetworkLocationRepository
import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest
import ir.obredex.domain.entity.networklocation.BaladZaldaDexRequest
import ir.obredex.domain.entity.networklocation.BaladZaldaDexResponse
import java.util.concurrent.CancellationException

class NetworkLocationRepositoryImpl(
    private val zaldaDexDataSource: ZaldaDexApi,
    private val geoSubmitDataSource: GeoSubmitService,
    private val dataErrorMapper: DataErrorMapper,
) : NetworkLocationRepository {

    override suspend fun uploadRadioObservation(request: BaladRadioObservationUploadRequest) {
        try {
            geoSubmitDataSource.uploadRadioObservations(request)
        } catch (t: Throwable) {
            // Cancellation is rethrown untouched so the coroutine still cancels normally. Mapping
            // it would turn a cancel into a data error.
            if (t is CancellationException) throw t
            throw dataErrorMapper.map(t)
        }
    }

    /**
     * Same rule as the upload: only non-cancellation failures are converted by DataErrorMapper.
     */
    override suspend fun checkSpoofing(request: BaladZaldaDexRequest): BaladZaldaDexResponse {
        return try {
            zaldaDexDataSource.checkSpoof(request)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            throw dataErrorMapper.map(t)
        }
    }
}
