/*
 * Implements BaladCoroutineService by forwarding each call unchanged to the generated coroutine
 * stub, so callers can depend on the interface rather than on the stub. No request is altered, no
 * response is mapped and no error is caught here, so whatever the stub returns or throws reaches
 * the caller directly.
 */
package app.api

import grpc.AppStateRequest
import grpc.AppStateResponse
import grpc.BaladServiceCoroutineStub
import grpc.BaladUpdate
import grpc.RadioObservationRequest
import grpc.RadioObservationResponse
import grpc.SpoofCheckRequest
import grpc.SpoofCheckResponse
import grpc.StreamRequest
import grpc.UserEventsRequest
import grpc.UserEventsResponse

import kotlinx.coroutines.flow.Flow

class BaladCoroutineServiceAdapter(private val coroutineStub: BaladServiceCoroutineStub) : BaladCoroutineService {
    override suspend fun sendRadioObservation(request: RadioObservationRequest): RadioObservationResponse {
        return coroutineStub.sendRadioObservation(request)
    }

    override suspend fun checkSpoof(request: SpoofCheckRequest): SpoofCheckResponse {
        return coroutineStub.checkSpoof(request)
    }

    override suspend fun fetchAppState(request: AppStateRequest): AppStateResponse {
        return coroutineStub.fetchAppState(request)
    }

    override suspend fun reportUserEvents(request: UserEventsRequest): UserEventsResponse {
        return coroutineStub.reportUserEvents(request)
    }

    /**
     * The stub's Flow is returned as it is, without being collected or wrapped.
     */
    override fun streamUpdates(request: StreamRequest): Flow<BaladUpdate> {
        return coroutineStub.streamUpdates(request)
    }
}
