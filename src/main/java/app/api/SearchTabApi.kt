/*
 * Retrofit calls for suggested restaurants, fetched page by page through a suspend call, and for a
 * single search tab, returned as a Single.
 */
package app.api

import io.reactivex.Single

import ir.obredex.domain.entity.search.SearchTabResult
import ir.obredex.domain.entity.search.SuggestedRestaurantsEntity

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchTabApi {

    @GET("suggested-restaurants/")
    suspend fun getSuggestedRestaurants(@Query("next_page") nextPage: String?): SuggestedRestaurantsEntity

    /**
     * The tab name fills the first path segment, so tabName "food" requests food/ under the base
     * URL. searchSession is the only required query.
     */
    @GET("{tabName}/")
    fun searchTab(
        @Path("tabName") tabName: String,
        @Query("text") text: String? = null,
        @Query("search_session") searchSession: String,
        @Query("location") locationPoint: String? = null,
        @Query("camera") cameraPoint: String? = null,
        @Query("zoom") zoomLevel: Double? = null,
        @Query("sw") bbSouthWest: String? = null,
        @Query("ne") bbNorthEast: String? = null
    ): Single<SearchTabResult>
}
