/*
 * Retrofit service whose suspend call posts a spoof-check request body to v1/spoof-check, relative
 * to the base URL, and returns the decoded response.
 */
package app.api

import ir.obredex.domain.entity.networklocation.BaladSpoofCheckRequest
import ir.obredex.domain.entity.networklocation.BaladSpoofCheckResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface SpoofCheckApi {
    @POST("v1/spoof-check")
    suspend fun checkSpoof(@Body request: BaladSpoofCheckRequest): BaladSpoofCheckResponse
}
