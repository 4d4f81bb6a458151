/*
 * Declares suspend Retrofit calls for bundle search, submitted text search and quick access. Each
 * path starts with "/", so it resolves from the host root and ignores any path on the base URL.
 * Null @Query arguments are left out of the URL, so unset filters are not sent at all.
 */
package app.api

import ir.obredex.domain.entity.search.SearchBundleResultEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult
import ir.obredex.domain.entity.search.SearchSubmitResultEntity
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * A non-2xx response makes these suspend calls throw HttpException; the nullable results allow a
 * successful reply that has no body.
 */
interface SearchApi {
    /**
     * click-origin is sent as a header, not a query parameter, and a null value leaves it out.
     * Every params entry is appended as an extra query parameter.
     */
    @GET("/v8/bundle-search/")
    suspend fun getBundleSearch(
        @Query("slug") slug: String?,
        @Query("location") location: String?,
        @Query("camera") camera: String?,
        @Query("zoom") zoom: Double?,
        @Query("sw") southWestPosition: String?,
        @Query("ne") northEastPosition: String?,
        @Query("search_this_area") searchThisArea: Boolean?,
        @Header("click-origin") searchClickOrigin: String?,
        @Query("paging_meta_data") nextPage: String?,
        @Query("text") searchedTerm: String?,
        @QueryMap params: MutableMap<String, String>
    ): SearchBundleResultEntity?

    @GET("/v9/submit/")
    suspend fun getSubmitSearch(
        @Query("text") query: String?,
        @Query("location") location: String?,
        @Query("camera") camera: String?,
        @Query("search_session") searchSessionId: String?,
        @Query("indoor_token") indoorToken: String?,
        @Query("zoom") zoom: Double?,
        @Query("sw") southWestPosition: String?,
        @Query("ne") northEastPosition: String?,
        @QueryMap params: MutableMap<String, String>,
        @Query("paging_meta_data") nextPage: String?,
        @Query("search_this_area") searchThisArea: Boolean?
    ): SearchSubmitResultEntity?

    @GET("/v1/quickaccess")
    suspend fun getQuickAccess(
        @Query("location") location: String?,
        @Query("camera") camera: String?,
        @Query("search_session") searchSessionId: String?,
        @Query("zoom") zoom: Double?
    ): SearchQuickAccessResult?
}
