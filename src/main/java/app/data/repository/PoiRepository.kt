/*
 * Declares POI data calls: details in several variants, previews, edits, reports, deletions,
 * reviews, ratings, images, phone and thumbs feedback, and questions and answers. Reads emit one
 * entity through a Single. Calls that return a Completable carry only success or failure. The
 * detail variants all emit PoiEntity.Details and differ by one extra argument beside the poiId, so
 * a caller picks the variant that matches the context it holds.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.DeleteCausesEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiDeleteRequestEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiExtraEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity
import ir.obredex.domain.entity.poi.SubmitReviewEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest
import ir.obredex.domain.entity.poi.questionanswer.QuestionDetailPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity

interface PoiRepository {
    fun getPoiDetailsById(poiId: String): Single<PoiEntity.Details>

    /**
     * option is a required Boolean, unlike the nullable extras taken by the other detail variants.
     */
    fun getPoiDetails(
        poiId: String,
        option: Boolean,
    ): Single<PoiEntity.Details>

    /**
     * The last two edit fields are nullable, so either of them can be omitted.
     */
    fun submitPoiEdit(
        poiId: String,
        entityName: String,
        entityType: String?,
        userComment: String?,
    ): Completable

    /**
     * Takes just the poiId, while deletePoiWithReason takes a full request entity.
     */
    fun reportPoi(poiId: String): Completable

    fun unlikePoi(poiId: String): Completable

    /**
     * Shares its signature and result type with getReportReasons.
     */
    fun getReportReasonOptions(): Single<List<ReportReasonEntity>>

    fun getReportReasons(): Single<List<ReportReasonEntity>>

    fun getDeleteCauses(): Single<DeleteCausesEntity>

    /**
     * deleteType is passed as a plain String outside the request entity.
     */
    fun deletePoiWithReason(
        request: PoiDeleteRequestEntity,
        deleteType: String,
    ): Completable

    fun getPoiExtra(poiId: String): Single<PoiExtraEntity>

    /**
     * Both ends are nullable, while poiId is required.
     */
    fun getPointNavigationDetail(
        poiId: String,
        origin: LatLngEntity?,
        destination: LatLngEntity?,
    ): Single<PointNavigationDetailEntity>

    /**
     * reasonForMarkViewed is nullable, so it can be left out; markPoiViewed is the separate call
     * that takes only the id.
     */
    fun getPoiDetailsHybrid(
        poiId: String,
        reasonForMarkViewed: String?,
    ): Single<PoiEntity.Details>

    fun getPoiPreview(
        poiId: String,
        poiViewSource: String?,
    ): Single<PoiEntity.Preview>

    fun getPoiDetailsByRef(
        poiId: String,
        backendPartnerRedirectRef: String?,
    ): Single<PoiEntity.Details>

    fun getPoiDetailsWithSource(
        poiId: String,
        source: String,
    ): Single<PoiEntity.Details>

    /**
     * Emits a PoiEntity.Details rather than just completing, so the caller gets a details entity
     * back from the submit.
     */
    fun submitPoiReview(submitReviewEntity: SubmitReviewEntity): Single<PoiEntity.Details>

    fun getPoiDetailsForUser(questionId: String, answerText: String): Single<PoiEntity.Details>

    /**
     * type is nullable and page is an Int; getPoiQuestions and getQuestionDetail page the same
     * way.
     */
    fun getPoiReviews(
        poiId: String,
        type: String?,
        page: Int,
    ): Single<PoiReviewsEntity>

    fun getPoiImage(imageId: String): Single<ImageEntity>

    /**
     * feedbackType carries the ThumbsFeedbackEntity.Type annotation, which getPoiThumbsFeedback's
     * type also uses; isUndoFeedback flags an undo.
     */
    fun getPoiImageFeedback(
        imageId: String,
        @ThumbsFeedbackEntity.Type feedbackType: String,
        isUndoFeedback: Boolean,
    ): Single<ImageEntity>

    /**
     * Reads feedback for one phone of a POI; submitPoiPhoneFeedback sends a request and returns a
     * Completable.
     */
    fun getPoiPhoneFeedback(
        phone: String,
        poiId: String,
    ): Single<PoiPhoneFeedbackEntity>

    fun submitPoiPhoneFeedback(request: PoiPhoneFeedbackRequest): Completable

    fun getPoiThumbsFeedback(
        poiId: String,
        @ThumbsFeedbackEntity.Type type: String,
        isUndoFeedback: Boolean,
    ): Single<PoiReview>

    fun getPoiQuestions(
        poiId: String,
        page: Int,
    ): Single<PoiQuestionsPaginatedEntity>

    fun getQuestionDetail(
        questionId: String,
        page: Int,
    ): Single<QuestionDetailPaginatedEntity>

    /**
     * answerId is nullable, so a call can name a question without an answer.
     */
    fun getQuestionAndMessage(
        poiId: String,
        questionId: String,
        answerId: String?,
    ): Single<QuestionAndMessageEntity>

    fun markPoiViewed(poiId: String): Completable

    fun submitPoiRating(
        poiId: String,
        ratingType: String,
    ): Completable

    /**
     * Not tied to a poiId: it takes the text, a display name and an optional category.
     */
    fun submitPoiSuggestion(
        suggestionText: String,
        displayName: String,
        categoryName: String?,
    ): Completable

    /**
     * Emits one ImageEntity, the same type as getPoiImage, even though it takes a POI id.
     */
    fun getPoiImages(poiId: String): Single<ImageEntity>

    /**
     * Takes a list of image ids and the POI id, so several images go in one call.
     */
    fun deletePoiImages(
        imageIds: List<String>,
        poiId: String,
    ): Completable

}
