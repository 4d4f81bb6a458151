/*
 * Suspending Retrofit calls for bundle search, quick-access items and search submission, each
 * returning its parsed result directly. All three paths start with a slash, so they resolve from
 * the host root whatever path the base URL has.
 */
package app.api

import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult
import ir.obredex.domain.entity.search.SearchSubmitResultEntity

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchApiService {

    /**
     * Null queries and a null click-origin header are left out. searchThisArea defaults to false,
     * so search_this_area=false is sent unless a caller passes null. Each filters entry becomes
     * one more query parameter, and the default empty map adds none.
     */
    @GET("/v8/bundle-search/")
    suspend fun searchBundles(
        @Query("slug") slug: String? = null,
        @Query("location") locationPoint: String? = null,
        @Query("camera") cameraCenterPoint: String? = null,
        @Query("zoom") currentZoomLevel: Double? = null,
        @Query("sw") southWestPoint: String? = null,
        @Query("ne") northEastPoint: String? = null,
        @Query("search_this_area") searchThisArea: Boolean? = false,
        @Header("click-origin") clickOrigin: String? = null,
        @Query("paging_meta_data") pagingMetaData: String? = null,
        @Query("text") text: String? = null,
        @QueryMap filters: Map<String, String> = mapOf()
    ): SearchBundleResultEntity

    /**
     * searchSession has no default, so it is always sent.
     */
    @GET("/v1/quickaccess")
    suspend fun getQuickAccess(
        @Query("location") location: String? = null,
        @Query("camera") camera: String? = null,
        @Query("search_session") searchSession: String,
        @Query("zoom") zoom: Double? = null
    ): SearchQuickAccessResult

    @GET("/v9/submit/")
    suspend fun searchSubmit(
        @Query("text") text: String? = null,
        @Query("location") locationPoint: String? = null,
        @Query("camera") cameraPoint: String? = null,
        @Query("search_session") searchSession: String,
        @Query("indoor_token") indoorToken: String? = null,
        @Query("zoom") zoomLevel: Double? = null,
        @Query("sw") bbSouthWest: String? = null,
        @Query("ne") bbNorthEast: String? = null,
        @QueryMap filters: Map<String, String> = mapOf(),
        @Query("paging_meta_data") pagingMetaData: String? = null,
        @Query("search_this_area") searchThisArea: Boolean? = false
    ): SearchSubmitResultEntity
}
