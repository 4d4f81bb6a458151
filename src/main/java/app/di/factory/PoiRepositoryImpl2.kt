/*
 * Implements PoiApi as a repository that sends each request to one of several remote data sources
 * and turns failures into domain errors. Most methods make one call and then use
 * onErrorResumeNext, which passes the error through dataErrorMapper, so callers get the mapped
 * error instead of the raw one. Suspend service calls are wrapped in rxSingle or rxCompletable, so
 * they run only when the returned stream is subscribed. Details and previews share
 * poiCacheDataSource: previews are stored under the id they carry, and details are read from it
 * only on request and written back after a network fetch.
 */
package app.di.factory

import analytics.PoiApi
import app.api.PoiExtraDataSource
import app.api.PoiService
import app.api.BundleApiService
import app.api.RouteRepository
import app.api.SearchApiService
import app.api.PoiDataSource
import app.api.request.ReportPhotoBody
import app.api.model.ReportReviewBody
import app.api.model.SubmitPoiImagesBody
import app.cache.PoiCacheDataSource
import app.data.mapper.DataErrorMapper
import app.mapper.PoiMapper
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.exception.BaladException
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
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest
import ir.obredex.domain.entity.poi.questionanswer.QuestionDetailPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity
import java.io.File
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The dependencies are injected, and the class keeps no state beyond them; poiCacheDataSource is
 * the only one it both reads and writes across calls.
 */
class PoiRepositoryImpl2(
    private val routeDataSource: RouteRepository,
    private val poiDataSource: PoiDataSource,
    private val poiServiceDataSource: PoiService,
    private val poiMapper: PoiMapper,
    private val dataErrorMapper: DataErrorMapper,
    private val poiExtraDataSource: PoiExtraDataSource,
    private val searchDataSource: BundleApiService,
    private val searchOutcomeDataSource: SearchApiService,
    private val poiCacheDataSource: PoiCacheDataSource
) :
    PoiApi {
    /**
     * Wraps the reason slug and optional text into a ReportPhotoBody for the image id; a null
     * token is passed to the data source unchanged.
     */
    override fun suggestPoiEdit(
        imageId: String,
        reasonSlug: String,
        text: String?,
        token: String?
    ): Completable =
        poiDataSource.submitPhotoReport(imageId, ReportPhotoBody(reasonSlug, text), token)
            .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    override fun getNavigationDetail(
        poId: String,
        poiLatLng: LatLngEntity?,
        originLatLng: LatLngEntity?
    ): Single<PointNavigationDetailEntity> {
        // Origin is checked before the point, so when both are null the error names the origin.
        // These early errors are returned as they are and do not go through dataErrorMapper.
        if (originLatLng == null) return Single.error(BaladException("origin latLng is null"))
        if (poiLatLng == null) return Single.error(BaladException("poi latLng is null"))
        // poiMapper combines the route result with poId, so the entity carries the requested id
        // next to the route data.
        return routeDataSource.getNavigationInfo(originLatLng, poiLatLng)
            .map { poiMapper.map(poId, it) }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    /**
     * rxCompletable completes when the suspend deleteReview call returns and signals an error if
     * it throws.
     */
    override fun deletePoiMedia(id: String): Completable =
        rxCompletable { poiServiceDataSource.deleteReview(id) }
            .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    override fun getDeleteCauses(): Single<DeleteCausesEntity> =
        poiDataSource.getDeleteCauses()
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun getPoiExtra(token: String): Single<PoiExtraEntity> =
        poiExtraDataSource.getPoiExtra(token)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun submitPoiReport(reviewId: String, reasonSlug: String, text: String?): Completable =
        poiDataSource.submitReviewReport(reviewId, ReportReviewBody(reasonSlug, text))
            .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    override fun getPoiDetails(poiId: String, useCache: Boolean): Single<PoiEntity.Details> = Single.defer {
        // Cached details are served only when allowed; otherwise they are fetched and cached.
        val maybeCachedPoi = if (useCache) poiCacheDataSource.get(poiId) else null
        // Only a Details entry counts as a hit. If the cache holds a Preview for this id, which
        // getPoiPreview can store, the details are fetched from the network instead.
        return@defer if (maybeCachedPoi is PoiEntity.Details) {
            Single.just(maybeCachedPoi)
        } else {
            rxSingle {
                poiServiceDataSource.getPoiDetails(poiId)
            }
                .doOnSuccess {
                    // The entry is written only on success and before the error handler, so a
                    // failed fetch leaves the cache unchanged; with useCache false the fresh
                    // result still replaces the entry.
                    poiCacheDataSource.put(poiId, it)
                }.onErrorResumeNext {
                    Single.error(dataErrorMapper.map(it))
                }
        }
    }

    /**
     * Unwraps the reasons list from the review report response; fetchReportReasons does the same
     * with the photo report response.
     */
    override fun getReportReasons(): Single<List<ReportReasonEntity>> =
        poiDataSource.getReviewReportItems()
            .map { it.reasons }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    /**
     * Runs deletePhotoOfType with the image id and optional type inside rxSingle and emits the
     * Details that call returns.
     */
    override fun getPoiDetailsByUrl(imageId: String, type: String?): Single<PoiEntity.Details> =
        rxSingle { poiServiceDataSource.deletePhotoOfType(imageId, type) }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    /**
     * Runs removeReview with the given id inside rxSingle and emits the Details it returns.
     */
    override fun getPoiDetailsByCode(reviewId: String): Single<PoiEntity.Details> =
        rxSingle { poiServiceDataSource.removeReview(reviewId) }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun fetchReportReasons(): Single<List<ReportReasonEntity>> =
        poiDataSource.getPhotoReportItems()
            .map { it.reasons }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun getQuestionAndMessage(
        poiId: String,
        questionId: String,
        answerId: String
    ): Single<QuestionAndMessageEntity> =
        poiDataSource.chooseQuestionAnswer(poiId, questionId, answerId)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun markPoiClosed(answerId: String): Completable =
        poiDataSource.flagAnswer(answerId)
            .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    /**
     * Sends the delete request entity for poiId as a delete report.
     */
    override fun deletePoi(
        poiDeleteRequestEntity: PoiDeleteRequestEntity,
        poiId: String
    ): Completable =
        poiDataSource.submitPoiDeleteReport(poiDeleteRequestEntity, poiId)
            .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    override fun getPoiPhoneFeedback(poiToken: String, phone: String): Single<PoiPhoneFeedbackEntity> =
        poiDataSource.getPhoneCorrectness(poiToken, phone)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    /**
     * Posts the question text for the point through askQuestion and emits the returned details.
     */
    override fun getPoiDetailsByLink(poiId: String, questionText: String): Single<PoiEntity.Details> =
        poiDataSource.askQuestion(poiId, questionText)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun sendReviewFeedback(
        reviewId: String,
        feedBackType: String,
        selected: Boolean
    ): Single<PoiReview> =
        poiDataSource.submitReviewFeedback(reviewId, feedBackType, selected)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun getPoiQuestions(
        poiId: String,
        page: Int
    ): Single<PoiQuestionsPaginatedEntity> {
        // The page number is passed on unchanged to the data source.
        return poiDataSource.getPoiQuestions(poiId, page)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun dismissPoi(questionId: String): Completable =
        poiDataSource.flagQuestion(questionId)
            .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    /**
     * Sends the answer text for the question through submitAnswer and emits the returned details.
     */
    override fun getPoiDetailsByPhone(questionId: String, answerText: String): Single<PoiEntity.Details> =
        poiDataSource.submitAnswer(questionId, answerText)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun submitPhoneFeedback(poiPhoneFeedbackRequest: PoiPhoneFeedbackRequest): Completable =
        poiDataSource.submitPhoneCorrectness(poiPhoneFeedbackRequest)
            .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    override fun submitImageFeedback(
        reviewId: String,
        feedBackType: String,
        selected: Boolean
    ): Single<ImageEntity> =
        poiDataSource.submitPhotoFeedback(reviewId, feedBackType, selected)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun submitReview(submitReviewEntity: SubmitReviewEntity): Single<PoiEntity.Details> =
        rxSingle { poiServiceDataSource.submitReview(submitReviewEntity) }.onErrorResumeNext {
            Single.error(dataErrorMapper.map(it))
        }

    /**
     * Forwards the point id and type to logPhoneCall; completion means that call finished.
     */
    override fun updatePoiName(poiId: String, type: String): Completable =
        poiDataSource.logPhoneCall(poiId, type)
            .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    override fun getPoiPreview(poiId: String, token: String?): Single<PoiEntity.Preview> =
        rxSingle { poiServiceDataSource.getPreview(poiId, token) }
            .doOnSuccess {
                // Cached under the id inside the returned preview, not under the poiId argument,
                // so the two keys differ if the server returns another id.
                poiCacheDataSource.put(it.id, it)
            }.onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun getPoiImages(filePath: String): Single<ImageEntity> {
        val imageFile = File(filePath)
        // asRequestBody reads the file only when the request is written, so a missing or
        // unreadable path surfaces as an error from the upload, not here.
        val requestFile = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("files", imageFile.name, requestFile)
        return poiDataSource.uploadReviewPhoto(body).map {
            // Only the first uploaded image is emitted. An empty response list makes the index
            // throw inside map; that becomes a stream error and then goes through dataErrorMapper.
            it[0]
        }.onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    /**
     * Builds the multipart part the same way as getPoiImages but uploads it through uploadPhoto,
     * again keeping only the first returned image.
     */
    override fun getPoiCoverImage(filePath: String): Single<ImageEntity> {
        val imageFile = File(filePath)
        val requestFile = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("files", imageFile.name, requestFile)
        return poiDataSource.uploadPhoto(body).map {
            it[0]
        }.onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    /**
     * Wraps the id list in SubmitPoiImagesBody and sends it with the point id through submitPhoto.
     */
    override fun deletePoiImages(imageIds: List<String>, poiId: String): Completable = rxCompletable {
        poiServiceDataSource.submitPhoto(SubmitPoiImagesBody(imageIds), poiId)
    }.onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    override fun getQuestionDetail(
        questionId: String,
        page: Int
    ): Single<QuestionDetailPaginatedEntity> =
        poiDataSource.getAnswers(questionId, page)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    /**
     * sort may be null and is forwarded as it is, together with the page number.
     */
    override fun getPoiReviews(poiId: String, sort: String?, page: Int): Single<PoiReviewsEntity> =
        poiDataSource.getReviews(poiId, sort, page)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
}
