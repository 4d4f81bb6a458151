package app.api

import io.reactivex.Single

import ir.obredex.domain.entity.search.SearchResultWrapper

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SearchResultApi {

    /**
     * "." targets the base URL itself, which must end with a slash. noBundle is always sent; a null
     * resultType or source is left out.
     */
    @GET(".")
    fun searchResults(
        @Query("text") text: String? = null,
        @Query("location") locationPoint: String? = null,
        @Query("camera") cameraPoint: String? = null,
        @Query("search_session") searchSession: String,
        @Query("indoor_token") indoorToken: String? = null,
        @Query("zoom") zoomLevel: Double? = null,
        @Query("sw") bbSouthWest: String? = null,
        @Query("ne") bbNorthEast: String? = null,
        @Query("no_bundle") noBundle: Boolean,
        @Query("result_type") resultType: String?,
        @Header("source") source: String?
    ): Single<SearchResultWrapper>
}
