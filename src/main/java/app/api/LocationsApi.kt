/*
 * Declares two POSTs with a LocationsRequest body to the same root-relative locations endpoint.
 */
package app.api

import app.savedplaces.LocationsRequest
import app.savedplaces.LocationsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface LocationsApi {
    @POST("/api/locations/v2/")
    fun postLocations(@Body requestEntity: LocationsRequest): Single<LocationsResponse>

    @POST("/api/locations/v2/")
    fun submitLocations(
        @Body request: LocationsRequest,
        @Tag sessionAccount: SessionOwnership.Generation
    ): Single<LocationsResponse>
}
