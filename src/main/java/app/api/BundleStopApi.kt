/*
 * Declares Retrofit calls for dynamic bundles, stops, the not-found bundle list and geometry. Each
 * returns an RxJava Single, so its request is sent only when the Single is subscribed.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.stop.StopEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import voiceconfig.BundleShortcutsResponse
import voiceconfig.FeatureCollectionResponse
import voiceconfig.GetStopsRequest

interface BundleStopApi {
    @GET(
        "dynamic-bundle-list/"
    )
    fun getDynamicBundles(
        @Query("location") currentLocation: String?,
        @Query("camera") cameraPosition: String?,
        @Query("zoom") zoom: Double?,
        @Query("sw") southWestPosition: String?,
        @Query("ne") northEastPosition: String?,
        @Query("search_session") searchSessionId: String?
    ): Single<BundleShortcutCollectionEntity>

    /**
     * The GetStopsRequest is serialized into the POST body by the configured converter, and the
     * reply is read as a list of stops.
     */
    @POST("stop/")
    fun postStops(@Body getStopsRequest: GetStopsRequest): Single<List<StopEntity>>

    @GET("bundle-list/not-found/")
    fun getBundleNotFound(): Single<BundleShortcutsResponse>

    @GET("geom/")
    fun getGeometry(
        @Query("id") nodeId: String?,
        @Query("search_session") searchSessionId: String?,
        @Query("query") query: String?,
        @Query("click_origin") clickOrigin: String?
    ): Single<FeatureCollectionResponse>

}
