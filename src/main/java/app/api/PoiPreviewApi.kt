/*
 * Declares suspending Retrofit calls for a place's taster page and for bulk previews. Both bulk
 * calls share one path; getPreviewBulkNear also sends location and search session, and Retrofit
 * drops each of them when null.
 */
package app.api

import poimodel.PreviewBulkResponse
import ir.obredex.domain.entity.taster.TasterPageEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PoiPreviewApi {
    @GET("poi/{poi_token}/taster")
    suspend fun getTaster(
        @Path("poi_token") poiToken: String,
    ): TasterPageEntity

    @GET("preview-bulk/{ids}")
    suspend fun getPreviewBulkNear(
        @Path("ids") ids: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("search_session") searchSession: String?,
    ): PreviewBulkResponse

    @GET("preview-bulk/{ids}")
    suspend fun getPreviewBulk(
        @Path("ids") ids: String,
    ): PreviewBulkResponse
}
