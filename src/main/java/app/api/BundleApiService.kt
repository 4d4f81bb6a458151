/*
 * Retrofit declarations for bundle lists, stops and bundle geometry, each returning an RxJava
 * Single. Optional query parameters default to null, and Retrofit leaves a null query value out of
 * the URL, so callers pass only what they have.
 */
package app.api

import model.BundleListResponse
import model.GeometryResponse
import model.StopRequest

import io.reactivex.Single

import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.stop.StopEntity

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BundleApiService {

    /**
     * Map context goes as query strings: location, camera center, zoom, and the sw/ne corners of
     * the visible area. For example, passing only zoomLevel = 15.0 requests
     * dynamic-bundle-list/?zoom=15.0.
     */
    @GET("dynamic-bundle-list/")
    fun getDynamicBundleList(
        @Query("location") locationPoint: String? = null,
        @Query("camera") cameraCenter: String? = null,
        @Query("zoom") zoomLevel: Double? = null,
        @Query("sw") swPoint: String? = null,
        @Query("ne") nePoint: String? = null,
        @Query("search_session") searchSession: String? = null
    ): Single<BundleShortcutCollectionEntity>

    @POST("stop/")
    fun postStops(@Body stopRequest: StopRequest?): Single<List<StopEntity>?>?

    @GET("bundle-list/not-found/")
    fun getBundleNotFound(): Single<BundleListResponse?>?

    @GET("geom/")
    fun getGeometry(
        @Query("id") bundleId: String? = null,
        @Query("search_session") searchSession: String? = null,
        @Query("query") query: String? = null,
        @Query("click_origin") clickOrigin: String? = null
    ): Single<GeometryResponse>

}
