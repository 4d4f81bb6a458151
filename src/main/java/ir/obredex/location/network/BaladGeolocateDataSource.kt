/*
 * Retrofit endpoint that POSTs a geolocate request as the body to v1/geolocate, relative to the
 * base URL, and suspends until the parsed response arrives.
 */
package ir.obredex.location.network

import ir.obredex.location.network.model.NetworkGeolocateRequest
import ir.obredex.location.network.model.NetworkGeolocateResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface BaladGeolocateDataSource {
    @POST("v1/geolocate")
    suspend fun geolocate(
        @Body request: NetworkGeolocateRequest,
    ): NetworkGeolocateResponse
}
