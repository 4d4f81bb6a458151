/*
 * Suspend calls for a POI's detail pages. taster and trait-groups take a single poi token in the
 * path. The two preview-bulk calls share one endpoint, which takes ids joined into one path
 * segment. Each call returns its parsed entity and throws on failure.
 */
package app.api

import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import ir.obredex.domain.entity.taster.TasterPageEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import voiceconfig.PoiSearchPreviewResponse

interface PoiGuideApi {
    @GET("poi/{poi_token}/taster")
    suspend fun getTaster(
        @Path("poi_token") poiToken: String,
    ): TasterPageEntity

    @GET("poi/{poi_token}/trait-groups")
    suspend fun getTraitGroups(
        @Path("poi_token") poiToken: String,
    ): PoiFacilitiesEntity

    /**
     * pois fills one path segment, and a null lat or lng is left out of the query.
     */
    @GET("preview-bulk/{pois}")
    suspend fun getPreviewBulkForSearch(
        @Path("pois") pois: String,
        @Query("lat") lat: Double?,
        @Query("lon") lng: Double?,
        @Query("query_on_tab") queryOnTab: String?,
    ): PoiSearchPreviewResponse

    /**
     * Same endpoint as getPreviewBulkForSearch, but without the location or tab query values.
     */
    @GET("preview-bulk/{ids}")
    suspend fun getPreviewBulk(
        @Path("ids") ids: String,
    ): PoiSearchPreviewResponse
}
