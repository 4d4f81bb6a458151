/*
 * Declares Retrofit calls for contribution recommendations, photos, owner metadata, contribution
 * lists and POI verifications. Most return an RxJava Single or Completable, which sends its
 * request on subscription. getUserContribute is a suspend call instead.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import voiceconfig.ContributionCategoriesResponse
import voiceconfig.ContributeRecommendsResponse
import voiceconfig.ContributionsPaginatedResponse
import yesno.YesNoAnswerRequest

interface ContributeApi {
    @GET("recommendations/get")
    fun getRecommendations(): Single<ContributeRecommendsResponse>

    @DELETE("photo/{id}")
    fun deletePhoto(@Path("id") photoId: String?): Completable

    /**
     * Answers with the same response type as getRecommendations, so callers can read the result in
     * the same way.
     */
    @DELETE("recommendations/remove/{id}")
    fun removeRecommendation(@Path("id") recommendationId: String?): Single<ContributeRecommendsResponse>

    /**
     * The request body is form-encoded, and a null ownerToken leaves the token field out.
     */
    @FormUrlEncoded
    @POST("contributes/owner-metadata")
    fun postOwnerMetadata(@Field("token") ownerToken: String?): Completable

    @GET("contributes/slugs")
    fun getContributeSlugs(): Single<ContributionCategoriesResponse>

    /**
     * The value passed as numberOfPlaces is sent as the page query parameter. A successful reply
     * without a body returns null, and a non-2xx reply throws from the suspend call.
     */
    @GET("contributes/user/{userKey}/get/{slug}")
    suspend fun getUserContribute(
        @Path("userKey") userKey: String?,
        @Path("slug") contributeType: String?,
        @Query("page") numberOfPlaces: Int
    ): ContributionsPaginatedResponse?

    @GET("contributes/more")
    fun getMoreContribute(
        @Query("poi_id") poiId: String?,
        @Query("contribute_type") slugOfContributeType: String?
    ): Single<ContributeMoreEntity>

    @POST("pois/{id}/verifications")
    fun postVerification(
        @Path("id") poiId: String?,
        @Body yesNoAnswerRequest: YesNoAnswerRequest?
    ): Completable

    /**
     * Unlike getUserContribute, this call has no user key in its path and returns a Single rather
     * than suspending.
     */
    @GET("contributes/get/{slug}")
    fun getContribute(
        @Path("slug") contributeType: String?,
        @Query("page") numberOfPlaces: Int
    ): Single<ContributionsPaginatedResponse>

}
