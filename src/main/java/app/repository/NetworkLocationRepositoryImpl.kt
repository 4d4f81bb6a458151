/*
 * Wraps two location endpoints, one uploading radio observations and one checking a request for
 * spoofing, so callers see domain errors instead of raw ones. Both methods catch any throwable,
 * rethrow coroutine cancellation untouched, and throw whatever the error mapper produces for
 * everything else.
 */
package app.repository

import app.api.GeoSubmitService
import app.api.SpoofCheckApi
import app.data.mapper.DataErrorMapper
import app.data.repository.NetworkLocationRepository
import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckResponse
import java.util.concurrent.CancellationException

class NetworkLocationRepositoryImpl(
    private val spoofCheckDataSource: SpoofCheckApi,
    private val geoSubmitDataSource: GeoSubmitService,
    private val dataErrorMapper: DataErrorMapper,
) : NetworkLocationRepository {

    override suspend fun uploadRadioObservation(request: BaladRadioObservationUploadRequest) {
        try {
            geoSubmitDataSource.uploadRadioObservations(request)
        } catch (t: Throwable) {
            // Cancellation must pass through as is so the calling coroutine stops instead of
            // having its cancellation reported as a data error.
            if (t is CancellationException) throw t
            // The mapper's return value is thrown, so it is a Throwable built from the original
            // failure.
            throw dataErrorMapper.map(t)
        }
    }

    /**
     * On success the service's response is returned without change; only the error path is
     * translated, in the same way as the upload.
     */
    override suspend fun checkSpoofing(request: BaladSpoofCheckRequest): BaladSpoofCheckResponse {
        return try {
            spoofCheckDataSource.checkSpoof(request)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            throw dataErrorMapper.map(t)
        }
    }
}
