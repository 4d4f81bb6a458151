/*
 * Declares one suspending Retrofit call that posts a navigation request body to a driving-traffic
 * directions path and returns a Mapbox DirectionsResponse. The result is wrapped in a Retrofit
 * Response, so the HTTP status and error body stay visible to the caller. Fixed routing options
 * sit in the path template, and per-request choices are sent as query parameters.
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

interface DirectionsApi {
    @Headers("Content-Encoding: polyline")
    @POST(
        """
    /navigation-v7/directions/v5/mapbox/driving-traffic/{waypoints}
    ?enable_refresh=true
    &geometries=polyline6
    &overview=full
    &steps=true
    &include_tags=true
    &voice_units=metric
    &banner_instructions=true
    &voice_instructions=true
    &language=en
    &roundabout_exits=true
    &continue_straight=true
    &annotations=congestion,distance
  """,
    )
    suspend fun getDirections(
        @Path("waypoints")
        waypoints: String,
        @Query("bearings")
        bearing: String,
        @Query("alternative")
        isAlternative: Boolean,
        @Query("faster")
        isFaster: Boolean,
        @Query("reroute")
        isReroute: Boolean,
        @Query("gnss_jamming")
        isGnssJammingEnabled: Boolean,
        @Query("avoid_restriction_daily")
        avoidOddRestriction: Boolean,
        @Query("avoid_restriction_even")
        avoidEvenRestriction: Boolean,
        @Query("avoid_restriction_pollution")
        avoidPollutionRestriction: Boolean,
        @Query("tag")
        vehicleTag: String,
        @Query("voice_version")
        voiceVersion: Int?,
        @Query("voice_id")
        voiceId: Int?,
        @Query("latest_edges")
        latestEdges: String,
        @Query("edges")
        excludedEdges: String,
        @Query("request_id")
        excludingQuery: String,
        @Body body: NavigationRequestBody,
    ): Response<DirectionsResponse>
}
