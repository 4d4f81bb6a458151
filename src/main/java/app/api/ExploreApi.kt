/*
 * Declares a Retrofit service for the explore screens. Each method maps one HTTP call to an RxJava
 * Single that emits the decoded response, or to a Completable. Nothing is sent until a caller
 * subscribes, and the methods share no state.
 */
package app.api

import explore2.ExploreListingsResponse
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListResponseEntity
import ir.obredex.domain.entity.discover.explore.postpreview.PoiPostsPreviewResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionSubmitRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExploreApi {

    /**
     * The listing id is sent as the id query parameter, not as a path segment like the lookups
     * below.
     */
    @GET("v3/listing")
    fun getListing(@Query("id") listingId: String): Single<ExploreListingsResponse>

    /**
     * A null lastToken (the first page) or pageSize is left out of the URL.
     */
    @GET("v3/listings/{listToken}")
    fun listPoiList(
        @Path("listToken") listToken: String,
        @Query("last_token") lastToken: String?,
        @Query("page_size") pageSize: Int?
    ): Single<ExplorePoiListResponseEntity>

    /**
     * This is the only v4 endpoint here; the others are under v3.
     */
    @GET("v4/poi/{poiToken}/posts/preview")
    fun previewPoiPosts(
        @Path("poiToken") poiToken: String
    ): Single<PoiPostsPreviewResponseEntity>

    /**
     * Although it only lists posts, this call is a POST, so the request entity is serialized into
     * the JSON body.
     */
    @POST("v3/poi/{poiToken}/posts")
    fun listPoiPosts(
        @Path("poiToken") poiToken: String,
        @Body request: PoiPostsListingRequestEntity
    ): Single<PoiPostsListingResponseEntity>

    @POST("v3/feed")
    fun fetchFeed(
        @Body request: ExploreFeedRequestEntity
    ): Single<ExploreFeedResponseEntity>

    /**
     * A Completable reports only success or failure, and no response body is decoded.
     */
    @POST("v3/feed/suggestions")
    fun submitFeedSuggestion(
        @Body request: ExploreFeedSuggestionSubmitRequestEntity
    ): Completable
}
