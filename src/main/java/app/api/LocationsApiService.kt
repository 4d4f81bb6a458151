package app.api

import locations.LocationsRequest
import locations.LocationsResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface LocationsApiService {

    @POST("/api/locations/v2/")
    fun submitLocations(
        @Body request: LocationsRequest?,
        @Tag sessionAccount: SessionAccountInterceptor.SessionAccount?
    ): Single<LocationsResponse?>?
}
