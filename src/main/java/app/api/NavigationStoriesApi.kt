package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The traffic stories shown during navigation, on the traffic stories base URL. Coordinates are
 * "longitude,latitude". The path and the query keys are guesses.
 */
interface NavigationStoriesApi {
    @GET("stories/")
    fun getNavigationStories(
        @Query("origin") origin: String?,
        @Query("destination") destination: String?,
        @Query("location") location: String?,
        @Query("minutes_remaining") minutesRemaining: Int,
        @Query("elapsed_time") elapsedTimeInSeconds: Long,
        @Query("remaining_time") remainingTimeInSeconds: Long,
        @Query("way_id") wayId: Long?,
        @Query("way_name") wayName: String?
    ): Single<NavigationStoriesResponse>
}
