/*
 * Declares the Retrofit endpoints behind place pages: details and previews, reviews, photos,
 * questions and answers, phone feedback, reports and deletion causes. Paths are relative, so they
 * resolve under the Retrofit base URL. Every call returns an RxJava Single or Completable, so
 * nothing is sent until it is subscribed. Calls that only need success or failure return
 * Completable, and several calls that change place content return a PoiEntity.Details.
 */
package app.api

import app.request.ReportReviewRequest
import app.request.SubmitPoiPhotosRequest
import reportmodel.ReasonsResponse
import voiceconfig.ReportImageRequest
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.poi.DeleteCausesEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiDeleteRequestEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.SubmitReviewEntity
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest
import ir.obredex.domain.entity.poi.questionanswer.QuestionDetailPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PoiApi {
    @GET("review/report/items")
    fun getReviewReportItems(): Single<ReasonsResponse>

    @GET("photo/report/items")
    fun getPhotoReportItems(): Single<ReasonsResponse>

    /**
     * Answers are paged by the page query number; no page size is set here.
     */
    @GET("question/{question_id}/answer")
    fun getAnswers(
        @Path("question_id") questionId: String,
        @Query("page") page: Int,
    ): Single<QuestionDetailPaginatedEntity>

    /**
     * The choice goes as a form field, and a null choiceId is left out of the form body.
     */
    @FormUrlEncoded
    @PUT("questions/answer/{poi_token}/{question_id}")
    fun chooseQuestionAnswer(
        @Path("poi_token") poiToken: String,
        @Path("question_id") questionId: String,
        @Field("choice_id") choiceId: String?,
    ): Single<QuestionAndMessageEntity>

    /**
     * Flagging returns Completable, so the caller sees only success or failure.
     */
    @POST("flag/answer/{answer_id}")
    fun flagAnswer(
        @Path("answer_id") answerId: String,
    ): Completable

    /**
     * The body is declared before the path id; Retrofit matches parameters by annotation, not by
     * position.
     */
    @POST("report/submit/{id}")
    fun submitPoiDeleteReport(
        @Body body: PoiDeleteRequestEntity,
        @Path("id") id: String,
    ): Completable

    /**
     * Both the place token and the phone number are path segments, and Retrofit URL-encodes them.
     */
    @GET("pois/{poi_token}/phonecorrectness/{phone}/querypermission")
    fun getPhoneCorrectness(
        @Path("poi_token") poiToken: String,
        @Path("phone") phone: String,
    ): Single<PoiPhoneFeedbackEntity>

    /**
     * Posts the question text as a form field and returns a PoiEntity.Details.
     */
    @FormUrlEncoded
    @POST("poi/{poi_token}/question")
    fun askQuestion(
        @Path("poi_token") poiToken: String,
        @Field("text") text: String,
    ): Single<PoiEntity.Details>

    /**
     * feedbackType and clear both travel as query parameters, even though this is a POST with no
     * body.
     */
    @POST("review/{id}/feedback")
    fun submitReviewFeedback(
        @Path("id") reviewId: String,
        @ThumbsFeedbackEntity.Type
        @Query("type") feedbackType: String,
        @Query("clear") clear: Boolean,
    ): Single<PoiReview>

    @GET("poi/{poi_token}/question")
    fun getPoiQuestions(
        @Path("poi_token") poiToken: String,
        @Query("page") page: Int,
    ): Single<PoiQuestionsPaginatedEntity>

    @POST("flag/question/{question_id}")
    fun flagQuestion(
        @Path("question_id") questionId: String,
    ): Completable

    /**
     * Same form-encoded shape as askQuestion, but keyed by question id instead of place token.
     */
    @FormUrlEncoded
    @POST("question/{question_id}/answer")
    fun submitAnswer(
        @Path("question_id") questionId: String,
        @Field("text") text: String,
    ): Single<PoiEntity.Details>

    @POST("phonecorrectness")
    fun submitPhoneCorrectness(
        @Body feedbackPhone: PoiPhoneFeedbackRequest,
    ): Completable

    /**
     * Same query-only shape as submitReviewFeedback, returning an ImageEntity instead of a
     * PoiReview.
     */
    @POST("photo/{id}/feedback")
    fun submitPhotoFeedback(
        @Path("id") imageId: String,
        @ThumbsFeedbackEntity.Type
        @Query("type") feedbackType: String,
        @Query("clear") clear: Boolean,
    ): Single<ImageEntity>

    /**
     * A null source is left out of the query, while page is always sent.
     */
    @GET("review/{id}")
    fun getReviews(
        @Path("id") reviewId: String,
        @Query("source") source: String?,
        @Query("page") page: Int,
    ): Single<PoiReviewsEntity>

    @GET("report/items")
    fun getDeleteCauses(): Single<DeleteCausesEntity>

    /**
     * Uploads a single multipart part that the caller builds, including its field name and file
     * name, and returns a list of ImageEntity.
     */
    @Multipart
    @POST("photo")
    fun uploadPhoto(
        @Part file: MultipartBody.Part,
    ): Single<List<ImageEntity>>

    /**
     * Same upload shape as uploadPhoto, posted to review/photo instead.
     */
    @Multipart
    @POST("review/photo")
    fun uploadReviewPhoto(
        @Part file: MultipartBody.Part,
    ): Single<List<ImageEntity>>

    /**
     * The report goes in the request body, and a null type is left out of the query.
     */
    @POST("photo/report/submit/{id}")
    fun submitPhotoReport(
        @Path("id") id: String,
        @Body reportPhotoRequest: ReportImageRequest,
        @Query("type") type: String?,
    ): Completable

    /**
     * The call type is a required query value sent with the place token in the path.
     */
    @POST("log/phonecall/{token}")
    fun logPhoneCall(
        @Path("token") poiToken: String,
        @Query("type") type: String,
    ): Completable

    @POST("review/report/submit/{id}")
    fun submitReviewReport(
        @Path("id") reviewId: String,
        @Body body: ReportReviewRequest,
    ): Completable

    /**
     * The default null reason lets Kotlin callers omit it, and Retrofit then drops the query
     * parameter.
     */
    @GET("poi/{poi_token}")
    fun getDetails(
        @Path("poi_token") poiToken: String,
        @Query("reason") reason: String? = null,
    ): Single<PoiEntity.Details>

    /**
     * A null searchSession is left out of the query.
     */
    @GET("poi/{poi_token}/preview")
    fun getPoiPreview(
        @Path("poi_token") poiToken: String,
        @Query("search_session") searchSession: String?,
    ): Single<PoiEntity.Preview>

    @POST("review")
    fun submitReview(
        @Body submitReview: SubmitReviewEntity,
    ): Single<PoiEntity.Details>

    /**
     * Sends a DELETE to review/{id} with the given id and reports only completion.
     */
    @DELETE("review/{id}")
    fun reportPoi(
        @Path("id") reviewId: String,
    ): Completable

    /**
     * Sends a DELETE to review/{id}/response and returns a PoiEntity.Details.
     */
    @DELETE("review/{id}/response")
    fun deleteReview(
        @Path("id") reviewId: String,
    ): Single<PoiEntity.Details>

    /**
     * Deletes a review photo by id; a null ref is left out of the query.
     */
    @DELETE("review/photo/{id}")
    fun deletePhoto(
        @Path("id") imageId: String,
        @Query("ref") ref: String?,
    ): Single<PoiEntity.Details>

    /**
     * As with submitPoiDeleteReport, the body comes before the path id, and Retrofit binds them by
     * annotation.
     */
    @POST("photo/submit/{id}")
    fun submitPhoto(
        @Body body: SubmitPoiPhotosRequest,
        @Path("id") poiId: String,
    ): Completable
}
