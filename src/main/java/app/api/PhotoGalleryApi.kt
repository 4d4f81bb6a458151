/*
 * Reads a POI's photo gallery as a Single: first its tag list, then one page of images for a
 * chosen slug.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PhotoGalleryApi {
    @GET("poi/{poi_token}/gallery/tags")
    fun getGalleryTags(@Path("poi_token") poiToken: String): Single<List<GalleryTagEntity>>

    /**
     * poiToken and slug each fill one path segment, and page goes to the query string.
     */
    @GET("poi/{poi_token}/gallery/{slug}")
    fun getGalleryImages(
        @Path("poi_token") poiToken: String,
        @Path("slug") slug: String,
        @Query("page") page: Int,
    ): Single<GalleryImagesPaginatedEntity>
}
