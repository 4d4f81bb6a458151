/*
 * Declares the coroutine contract for the Balad gRPC calls: four suspending calls that each return
 * one response message, and streamUpdates, which is not suspending and hands back a Flow of
 * updates for the caller to collect.
 */
package app.api

import grpc.AppStateRequest
import grpc.AppStateResponse
import grpc.BaladUpdate
import grpc.RadioObservationRequest
import grpc.RadioObservationResponse
import grpc.SpoofCheckRequest
import grpc.SpoofCheckResponse
import grpc.StreamRequest
import grpc.UserEventsRequest
import grpc.UserEventsResponse

import kotlinx.coroutines.flow.Flow

interface BaladCoroutineService {
    suspend fun sendRadioObservation(request: RadioObservationRequest): RadioObservationResponse
    suspend fun checkSpoof(request: SpoofCheckRequest): SpoofCheckResponse
    suspend fun fetchAppState(request: AppStateRequest): AppStateResponse
    suspend fun reportUserEvents(request: UserEventsRequest): UserEventsResponse
    fun streamUpdates(request: StreamRequest): Flow<BaladUpdate>
}
