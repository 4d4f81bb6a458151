/*
 * Two suspending calls: one uploads a radio observation and returns nothing, the other sends a
 * spoof-check request and returns its response.
 */
package app.data.repository

import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckResponse

/** Repository contract for network-location requests. */
interface NetworkLocationRepository {
    suspend fun uploadRadioObservation(request: BaladRadioObservationUploadRequest)
    suspend fun checkSpoofing(request: BaladSpoofCheckRequest): BaladSpoofCheckResponse
}
