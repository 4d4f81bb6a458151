/*
 * Posts a FeedbackEntity as the body to api/route-report/. The Completable only signals success or
 * failure.
 */
package app.api

import io.reactivex.Completable
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import retrofit2.http.Body
import retrofit2.http.POST

interface ObvoToApi {
    @POST("api/route-report/")
    fun submitObvoTo(@Body feedbackEntity: FeedbackEntity): Completable
}
