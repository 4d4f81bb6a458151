/*
 * Requests driving-traffic directions with a POST. The coordinates fill the path, and
 * geometries=polyline6 and overview=full are fixed in the URL, so the @Query values are appended
 * after them. Every request carries the same Content-Encoding header. The NavigationRequestBody is
 * serialized as the body. Because the call returns a Response, the caller must check the status
 * itself, while network failures still throw.
 */
package app.api

import com.mapbox.api.directions.v5.models.DirectionsResponse
import ir.obredex.domain.entity.navigation.NavigationRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NavigationApi {
    /**
     * Null values are left out of the query string. Returning Response means non-2xx statuses
     * arrive as values.
     */
    @Headers("Content-Encoding: polyline")
    @POST("directions/v5/mapbox/driving-traffic/{coordinates}?geometries=polyline6&overview=full")
    suspend fun getDirections(
        @Path("coordinates") coordinates: String,
        @Query("bearings") bearings: String,
        @Query("steps") steps: Boolean,
        @Query("alternatives") alternatives: Boolean,
        @Query("geometry") geometry: Boolean,
        @Query("gnss_jamming") isGNSSSpoofingDetected: Boolean?,
        @Query("avoid_restriction_daily") avoidRestrictionDaily: Boolean?,
        @Query("avoid_restriction_even") avoidRestrictionEven: Boolean?,
        @Query("avoid_restriction_pollution") avoidRestrictionPollution: Boolean?,
        @Query("tag") tag: String?,
        @Query("voice_version") voiceVersion: Int?,
        @Query("voice_id") voiceId: Int?,
        @Query("latest_edges") latestWayId: String?,
        @Query("edges") wayIds: String?,
        @Query("request_id") currentRouteUUID: String?,
        @Body elevation: NavigationRequestBody,
    ): Response<DirectionsResponse>
}
