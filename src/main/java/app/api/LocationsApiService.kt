/*
 * Posts locations. The leading slash makes the path start at the host root, and @Tag attaches
 * sessionAccount to the request for interceptors instead of sending it.
 */
package app.api

import app.savedplaces.LocationsRequest
import app.savedplaces.LocationsResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface LocationsApiService {

    @POST("/api/locations/v2/")
    fun submitLocations(
        @Body request: LocationsRequest,
        @Tag sessionAccount: SessionOwnership.Generation
    ): Single<LocationsResponse>
}
