/*
 * Declares Retrofit calls to send and fetch route feedback, register an app open, and download any
 * URL as an unparsed response body.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.config.OpenAppEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface RouteFeedbackApi {
    @POST("api/route-feedback/")
    fun postRouteFeedback(
        @Body
        feedback: UserFeedbackEntity,
    ): Completable

    /**
     * The leading slash makes this path resolve from the host root, while the route-feedback paths
     * resolve under the base URL's path.
     */
    @POST("/api/user-reg/")
    fun registerAppOpen(
        @Body
        app: OpenAppEntity,
    ): Completable

    @GET("api/route-feedback/")
    fun getRouteFeedback(
        @Query("progress") feedbackPriority: Int,
        @Query("route_id") requestId: String?,
    ): Single<RouteFeedBackEntity>

    @GET
    fun getByUrl(
        @Url
        url: String,
    ): Single<ResponseBody>
}
