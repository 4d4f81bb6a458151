package analytics

import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest
import ir.obredex.domain.entity.networklocation.BaladZaldaDexRequest
import ir.obredex.domain.entity.networklocation.BaladZaldaDexResponse

/**
 * Neither call wraps its outcome in Result, so failures reach the caller as thrown exceptions.
 */
interface NetworkLocationRepository {
    suspend fun uploadRadioObservations(request: BaladRadioObservationUploadRequest)
    suspend fun checkSpoofing(request: BaladZaldaDexRequest): BaladZaldaDexResponse
}
