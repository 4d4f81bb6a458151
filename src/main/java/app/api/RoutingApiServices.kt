/*
 * Retrofit calls for offline navigation region metadata and for route info between coordinates.
 * The metadata path starts with a slash, so it resolves from the host root, while the info paths
 * resolve against the base URL.
 */
package app.api

import io.reactivex.Single

import ir.obredex.domain.entity.NavigationInfoEntity
import ir.obredex.domain.entity.offline.OfflineNavigationRegionEntity

import retrofit2.http.GET
import retrofit2.http.Path

interface RoutingApiServices {

    @GET("/gh-versions/offline_meta_v2.json")
    fun getOfflineNavigationRegions(): Single<List<OfflineNavigationRegionEntity>?>

    /**
     * Each coordinate pair is written as longitude,latitude, and pairs are separated by
     * semicolons, for example info/51.4,35.7;51.5,35.8.
     */
    @GET("info/{originLng},{originLat};{dstLng},{dstLat}")
    fun getNavigationInfo(
        @Path("originLng") originLng: Double,
        @Path("originLat") originLat: Double,
        @Path("dstLng") dstLng: Double,
        @Path("dstLat") dstLat: Double
    ): Single<NavigationInfoEntity>?

    @GET("info/{originLng},{originLat};{stopLng},{stopLat};{dstLng},{dstLat}")
    fun getNavigationInfoWithStop(
        @Path("originLng") originLng: Double,
        @Path("originLat") originLat: Double,
        @Path("stopLat") stopLat: Double,
        @Path("stopLng") stopLng: Double,
        @Path("dstLng") dstLng: Double,
        @Path("dstLat") dstLat: Double
    ): Single<NavigationInfoEntity>?
}
