/*
 * Declares one Retrofit trend search sent to the base URL itself. Every query value is nullable
 * and Retrofit leaves null ones out, so callers send only the location, camera or bounds they
 * have.
 */
package app.api

import ir.obredex.domain.entity.search.TrendResultWrapper
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface TrendApi {
    @GET(".")
    fun searchTrends(
        @Query("location")
        location: String?,
        @Query("camera")
        camera: String?,
        @Query("search_session")
        searchSession: String?,
        @Query("indoor_token")
        indoorToken: String?,
        @Query("zoom")
        zoom: Double?,
        @Query("sw")
        southWest: String?,
        @Query("ne")
        northEast: String?,
    ): Single<TrendResultWrapper>
}
