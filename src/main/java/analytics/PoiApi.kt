/*
 * Declares the point-of-interest contract over RxJava. It covers lookups of details, previews,
 * images, reviews and questions, and writes such as reviews, feedback, reports, edits and
 * deletions. Reads emit entities through Single, and writes that need no body return Completable.
 * Several lookups reach the same PoiEntity.Details from different keys: a link, a code, a phone
 * pair, a URL or an id.
 */
package analytics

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

interface PoiApi {
    /**
     * Has the same type as fetchReportReasons. deleteCauses is likewise a property rather than a
     * function.
     */
    val reportReasons: Single<List<ReportReasonEntity>>

    fun getPoiExtra(point: String): Single<PoiExtraEntity>

    fun getPoiDetailsByLink(id: String, type: String): Single<PoiEntity.Details>

    fun getPoiDetailsByCode(code: String): Single<PoiEntity.Details>

    fun getPoiDetailsByPhone(phone: String, mobile: String): Single<PoiEntity.Details>

    /**
     * Takes origin and destination as LatLngEntity, while getPoiPreview takes its position as a
     * String.
     */
    fun getNavigationDetail(poiId: String, origin: LatLngEntity, destination: LatLngEntity): Single<PointNavigationDetailEntity>

    fun getPoiDetailsByUrl(id: String, type: String): Single<PoiEntity.Details>

    fun getPoiDetails(pointId: String, force: Boolean): Single<PoiEntity.Details>

    fun getQuestionAndMessage(pointId: String, title: String, description: String): Single<QuestionAndMessageEntity>

    /**
     * Emits a PoiEntity.Details rather than only completing, so the caller receives details after
     * submitting.
     */
    fun submitReview(submitReview: SubmitReviewEntity): Single<PoiEntity.Details>

    /**
     * likeQ carries the ThumbsFeedbackEntity.Type annotation. The same likeQ and unlike pair
     * appears on submitImageFeedback.
     */
    fun sendReviewFeedback(id: String, @ThumbsFeedbackEntity.Type likeQ: String, unlike: Boolean): Single<PoiReview>

    /**
     * getPoiReviews, getPoiQuestions and getQuestionDetail page by an Int offset and return
     * paginated entities.
     */
    fun getPoiReviews(poiId: String, sort: String, offset: Int): Single<PoiReviewsEntity>

    fun submitPhoneFeedback(request: PoiPhoneFeedbackRequest): Completable

    fun getPoiPhoneFeedback(id: String, phone: String): Single<PoiPhoneFeedbackEntity>

    fun getPoiPreview(id: String, latLng: String): Single<PoiEntity.Preview>

    fun getPoiImages(poiId: String): Single<ImageEntity>

    fun getPoiCoverImage(id: String): Single<ImageEntity>

    fun submitImageFeedback(id: String, @ThumbsFeedbackEntity.Type likeQ: String, unlike: Boolean): Single<ImageEntity>

    fun markPoiClosed(poiId: String): Completable

    fun getPoiQuestions(code: String, offset: Int): Single<PoiQuestionsPaginatedEntity>

    fun getQuestionDetail(pointId: String, offset: Int): Single<QuestionDetailPaginatedEntity>

    fun fetchReportReasons(): Single<List<ReportReasonEntity>>

    fun submitPoiReport(poiId: String, title: String, description: String): Completable

    val deleteCauses: Single<DeleteCausesEntity>

    fun deletePoi(request: PoiDeleteRequestEntity, source: String): Completable

    fun deletePoiMedia(imageId: String): Completable

    fun suggestPoiEdit(poiId: String, key: String, value: String, description: String): Completable

    /**
     * Takes a list of strings for one point, unlike deletePoiMedia, which takes a single imageId.
     */
    fun deletePoiImages(request: List<String>, point: String): Completable

    fun updatePoiName(pointId: String, name: String): Completable

    fun dismissPoi(poiId: String): Completable
}
