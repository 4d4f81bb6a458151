/*
 * Declares two suspending network calls. One uploads radio observations and returns nothing; the
 * other runs a spoofing check and returns its response directly rather than wrapped in Result.
 */
package analytics

import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckResponse

interface NetworkLocationRepository {
    suspend fun uploadRadioObservations(request: BaladRadioObservationUploadRequest)
    suspend fun checkSpoofing(request: BaladSpoofCheckRequest): BaladSpoofCheckResponse
}
