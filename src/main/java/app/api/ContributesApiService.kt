/*
 * Retrofit declarations for contribution features: recommendations, paged contributions by user or
 * by slug, contribution slugs, follow-up prompts for a point of interest, owner metadata and
 * yes/no verifications. Most calls return nullable RxJava Single or Completable values.
 * getUserContributions is a suspend function that returns its parsed response directly.
 */
package app.api

import contribution.ContributeYesNoRequest
import model.CategoriesResponse
import model.ContributeRecommendsResponse
import model.ContributionsPaginatedResponse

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

interface ContributesApiService {

    /**
     * removeRecommendation below returns this same response type, with the id placed into its
     * path.
     */
    @GET("recommendations/get")
    fun getRecommendations(): Single<ContributeRecommendsResponse?>?

    @DELETE("recommendations/remove/{id}")
    fun removeRecommendation(@Path("id") poiId: String?): Single<ContributeRecommendsResponse?>?

    @GET("contributes/user/{userKey}/get/{slug}")
    suspend fun getUserContributions(
        @Path("userKey") userKey: String,
        @Path("slug") slug: String,
        @Query("page") page: Int
    ): ContributionsPaginatedResponse

    /**
     * FormUrlEncoded sends the token as a form field in the request body, and Retrofit requires at
     * least one Field parameter on such a method.
     */
    @FormUrlEncoded
    @POST("contributes/owner-metadata")
    fun submitOwnerMetadata(@Field("token") token: String?): Completable?

    @GET("contributes/slugs")
    fun getContributeSlugs(): Single<CategoriesResponse?>?

    @GET("contributes/more")
    fun getContributeMore(
        @Query("poi_id") poiId: String?,
        @Query("contribute_type") contributeType: String?
    ): Single<ContributeMoreEntity?>?

    @POST("pois/{id}/verifications")
    fun addPoiVerification(
        @Path("id") poiId: String?,
        @Body request: ContributeYesNoRequest?
    ): Completable?

    @GET("contributes/get/{slug}")
    fun getContributeBySlug(
        @Path("slug") slug: String?,
        @Query("page") page: Int
    ): Single<ContributionsPaginatedResponse?>?
}
