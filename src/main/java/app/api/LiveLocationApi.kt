/*
 * Declares Retrofit endpoints to fetch, create, update and cancel the live location link. The
 * paths are relative, so they resolve under the Retrofit base URL.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface LiveLocationApi {
    @GET("links/get/")
    fun getLiveLocationLink(): Single<LiveLocationLinkEntity>

    @POST("links/create/")
    fun createLiveLocation(
        @Body body: CreateLiveLocationRequestEntity,
    ): Single<LiveLocationLinkEntity>

    /**
     * Update and cancel return Single<Unit>, so callers learn only success or failure.
     */
    @PUT("links/update/")
    fun updateLiveLocation(
        @Body body: LiveLocationUpdateLinkRequestEntity,
    ): Single<Unit>

    @PUT("links/cancel/")
    fun cancelLiveLocation(): Single<Unit>
}
