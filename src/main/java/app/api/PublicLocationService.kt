/*
 * Works with public place categories as suspend calls: listing them near a location or inside a ne
 * and sw box, bookmarking one, and reading one category's details by id.
 */
package app.api

import app.savedplaces.SavedPlaceCategoryResponse
import app.savedplaces2.BookmarkPublicCategoryRequest
import app.savedplaces2.PublicPlaceCategoriesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicLocationService {
    /**
     * Null values are left out of the query string.
     */
    @GET("/api/locations/v2/public-categories/")
    suspend fun getExploreCategories(
        @Query("location") location: String?,
        @Query("ne") ne: String?,
        @Query("sw") sw: String?,
        @Query("zoom") cameraZoom: Double?,
    ): PublicPlaceCategoriesResponse

    /**
     * Returns Unit, so only success or a thrown exception comes back.
     */
    @POST("/api/locations/v2/public-categories/bookmark/")
    suspend fun bookmarkCategory(@Body request: BookmarkPublicCategoryRequest)

    /**
     * The id fills one path segment. The reply is parsed as a SavedPlaceCategoryResponse.
     */
    @GET("/api/locations/v2/public-categories/{id}/")
    suspend fun getCategoryDetails(@Path("id") id: String): SavedPlaceCategoryResponse
}
