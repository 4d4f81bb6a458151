/*
 * Fetches map adverts for two screens, navigation preview and home. Each call is a Single GET
 * whose parameters all go to the query string.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity
import retrofit2.http.GET
import retrofit2.http.Query

interface MapAdvertApi {
    /**
     * Null values are left out of the query string.
     */
    @GET("adverts/navigation-preview/")
    fun getNavigationPreviewAdverts(
        @Query("origin_lat") originLat: Double?,
        @Query("origin_lng") originLng: Double?,
        @Query("destination_lat") destinationLat: Double?,
        @Query("destination_lng") destinationLng: Double?,
        @Query("previous_advert_token") previousAdvertToken: String?,
    ): Single<MapAdvertResponseEntity>

    /**
     * A null parameter is dropped from the query. A Boolean is sent as its text, true or false.
     */
    @GET("adverts/home/")
    fun getHomeAdverts(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("refresh_first") refreshFirst: Boolean?,
        @Query("last_ad") lastAd: Boolean?,
    ): Single<MapAdvertResponseEntity>
}
