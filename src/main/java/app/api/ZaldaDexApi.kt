package app.api

import ir.obredex.domain.entity.networklocation.BaladZaldaDexRequest
import ir.obredex.domain.entity.networklocation.BaladZaldaDexResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ZaldaDexApi {
    /**
     * Suspends until the body is converted. A non-2xx reply throws HttpException.
     */
    @POST("v1/spoof-check")
    suspend fun checkSpoof(@Body request: BaladZaldaDexRequest): BaladZaldaDexResponse
}
