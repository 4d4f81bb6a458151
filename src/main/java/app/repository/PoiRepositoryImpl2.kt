/*
 * Implements the POI repository contract by delegating each operation to remote API clients and
 * returning RxJava Single or Completable streams. Almost every call chains onErrorResumeNext
 * through the shared DataErrorMapper, so callers receive mapped errors instead of raw transport
 * failures. The POI cache is shared by the detail, hybrid-detail and preview lookups. Detail
 * lookups can read and write the cache, while preview and hybrid lookups only write to it. Photo
 * uploads build a multipart body from a local file path before calling the API.
 */
package app.repository

import app.api.BundleStopApi
import app.api.PoiExtrasApi
import app.api.PoiApi
import app.api.RoutingRemoteDataSource
import app.api.SearchApi
import app.cache2.PoiCache
import app.data.mapper.DataErrorMapper
import app.data.mapper.PointNavigationMapper
import app.data.repository.PoiRepository
import app.request.ReportReviewRequest
import app.request.SubmitPoiPhotosRequest
import voiceconfig.ReportImageRequest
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Holds no mutable state of its own, so each method call is independent. The only shared state is
 * the injected PoiCache, which detail and preview requests write to.
 */
class PoiRepositoryImpl2(
    private val routeDataSource: RoutingRemoteDataSource,
    private val poiDataSource: PoiApi,
    private val poiMapper: PointNavigationMapper,
    private val dataErrorMapper: DataErrorMapper,
    private val poiExtraDataSource: PoiExtrasApi,
    private val searchDataSource: BundleStopApi,
    private val searchOutcomeDataSource: SearchApi,
    private val poiCacheDataSource: PoiCache
) : PoiRepository {


    override fun submitPoiSuggestion(reviewId: String, reasonSlug: String, description: String?): Completable {
        // Wraps the reason slug and optional description in a ReportReviewRequest addressed by the
        // review id. Failures are re-emitted as the mapper's domain error.
        return poiDataSource.submitReviewReport(reviewId, ReportReviewRequest(reasonSlug, description))
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }


    override fun getPoiDetailsWithSource(poiId: String, questionText: String): Single<PoiEntity.Details> {
        return poiDataSource.askQuestion(poiId, questionText)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }


    override fun getQuestionAndMessage(poiId: String, questionId: String, answerId: String?): Single<QuestionAndMessageEntity> {
        return poiDataSource.chooseQuestionAnswer(poiId, questionId, answerId)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }


    /**
     * Performs no request unless both coordinates are present. A null origin or POI position fails
     * at once with a BaladException that does not pass through the error mapper.
     */
    override fun getPointNavigationDetail(poId: String, poiLatLng: LatLngEntity?, origin: LatLngEntity?): Single<PointNavigationDetailEntity> {
        return when {
            // Origin is checked before the POI position, so when both are null the error reports
            // the origin.
            origin == null -> Single.error(BaladException("origin latLng is null"))
            poiLatLng == null -> Single.error(BaladException("poi latLng is null"))
            else -> routeDataSource
                    .getNavigationInfo(origin, poiLatLng)
                    .map { navigationInfo ->
                        poiMapper.toNavigationDetail(poId, navigationInfo)
                    }
                    .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
        }

    }

    override fun getPoiQuestions(poiId: String, page: Int): Single<PoiQuestionsPaginatedEntity> {
        return poiDataSource.getPoiQuestions(poiId, page)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }


    override fun getQuestionDetail(questionId: String, page: Int): Single<QuestionDetailPaginatedEntity> {
        return poiDataSource.getAnswers(questionId, page)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }


    override fun markPoiViewed(questionId: String): Completable {
        return poiDataSource.flagQuestion(questionId)
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }

    override fun unlikePoi(answerId: String): Completable {
        return poiDataSource.flagAnswer(answerId)
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }

    override fun getDeleteCauses(): Single<DeleteCausesEntity> {
        return poiDataSource.getDeleteCauses()
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }


    override fun deletePoiWithReason(poiDeleteRequestEntity: PoiDeleteRequestEntity, poiId: String): Completable {
        return poiDataSource.submitPoiDeleteReport(poiDeleteRequestEntity, poiId)
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }


    override fun reportPoi(id: String): Completable {
        return poiDataSource.reportPoi(id)
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }

    /**
     * Returns cached details only when useCache is true and the cache already holds a full Details
     * object. Otherwise it fetches synchronously and stores any Details result.
     */
    override fun getPoiDetails(poiId: String, useCache: Boolean): Single<PoiEntity.Details> {
        // Single.create runs this block on the subscribing thread, so the blockingGet below blocks
        // that thread until the network answers.
        return Single.create<PoiEntity.Details> { emitter ->
            val cachedPoi = if (useCache) {
                // Skipping the cache read when useCache is false forces the network path below,
                // because a null value takes the fetch branch.
                poiCacheDataSource.getPoi(poiId)
            } else {
                null
            }
            // Fetch from the network when nothing or only a preview is cached
            val data = if (cachedPoi == null || cachedPoi is PoiEntity.Preview) {
                try {
                    // Blocking here keeps the cache decision and the fetch in one sequential
                    // block, instead of composing a second stream.
                    poiDataSource.getDetails(poiId).blockingGet() as PoiEntity
                } catch (ex: Exception) {
                    // The error is emitted before the fallback value is chosen. The fallback can
                    // only be null or a Preview, so the check below fails and onSuccess is never
                    // called after onError.
                    emitter.onError(dataErrorMapper.map(ex))
                    // Serves only as the value of the catch branch. It cannot be a Details object,
                    // because that case never reaches the fetch.
                    cachedPoi
                }
            } else {
                cachedPoi
            }
            // Emits only full details. A Details object found in the cache is written back to the
            // same key before it is emitted.
            if (data is PoiEntity.Details) {
                poiCacheDataSource.putPoi(poiId, data)
                emitter.onSuccess(data)
            }
        }
    }

    /**
     * Always fetched from the network, with the reason the POI is viewed; the answer refreshes the cache.
     */
    override fun getPoiDetailsHybrid(poiId: String, reasonForMarkViewed: String?): Single<PoiEntity.Details> {
        // Passes the view reason to the details endpoint. The cache write happens only on success,
        // before error mapping, so failures leave the cache untouched.
        return poiDataSource.getDetails(poiId, reasonForMarkViewed)
                .doOnSuccess { poiCacheDataSource.putPoi(poiId, it) }
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getPoiPreview(poiId: String, source: String?): Single<PoiEntity.Preview> {
        return poiDataSource.getPoiPreview(poiId, source)
                .doOnSuccess {
                    // Caches under the id carried by the returned preview, not the requested
                    // poiId. A later getPoiDetails call with useCache still treats this entry as a
                    // miss and fetches.
                    poiCacheDataSource.putPoi(it.id, it)
                }.onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getPoiPhoneFeedback(poiToken: String, phone: String): Single<PoiPhoneFeedbackEntity> {
        return poiDataSource.getPhoneCorrectness(poiToken, phone)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }


    override fun submitPoiPhoneFeedback(poiPhoneFeedbackRequest: PoiPhoneFeedbackRequest): Completable {
        return poiDataSource.submitPhoneCorrectness(poiPhoneFeedbackRequest)
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }


    override fun submitPoiEdit(imageId: String, reasonSlug: String, description: String?, comment: String?): Completable {
        // Builds a ReportImageRequest from the slug and description. The comment is passed to the
        // API as a separate argument.
        return poiDataSource.submitPhotoReport(imageId, ReportImageRequest(reasonSlug, description), comment)
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }

    override fun getPoiImage(filePath: String): Single<ImageEntity> {
        // The file is not read here. asRequestBody streams it when the request is written, so a
        // missing or unreadable path surfaces as an error on subscription.
        val file = File(filePath)
        val mediaType = "image/*".toMediaTypeOrNull()
        val requestBody = file.asRequestBody(mediaType)
        // Sends the file as one multipart part under the form field "files", using the file's own
        // name as the filename.
        val filePart = MultipartBody.Part.createFormData("files", file.name, requestBody)
        // Keeps only the first image of the returned list. An empty list makes it[0] throw inside
        // map, which becomes a mapped error.
        return poiDataSource.uploadReviewPhoto(filePart).map { it[0] }
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getPoiImages(filePath: String): Single<ImageEntity> {
        val file = File(filePath)
        val mediaType = "image/*".toMediaTypeOrNull()
        val requestBody = file.asRequestBody(mediaType)
        val filePart = MultipartBody.Part.createFormData("files", file.name, requestBody)
        // Same multipart construction as getPoiImage, but it posts to the photo endpoint instead
        // of the review-photo endpoint.
        return poiDataSource.uploadPhoto(filePart).map { it[0] }
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun submitPoiRating(poiId: String, type: String): Completable {
        // Returns the API Completable unchanged. Unlike the other methods, its errors reach
        // callers without passing through dataErrorMapper.
        return poiDataSource.logPhoneCall(poiId, type)
    }

    override fun submitPoiReview(submitReviewEntity: SubmitReviewEntity): Single<PoiEntity.Details> {
        return poiDataSource.submitReview(submitReviewEntity)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getReportReasonOptions(): Single<List<ReportReasonEntity>> {
        // Unwraps the reasons list from the photo report items response.
        return poiDataSource.getPhotoReportItems().map { it.reasons }
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getReportReasons(): Single<List<ReportReasonEntity>> {
        // Unwraps the reasons list from the review report items response.
        return poiDataSource.getReviewReportItems().map { it.reasons }
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }


    override fun getPoiDetailsForUser(questionId: String, answerText: String): Single<PoiEntity.Details> {
        // Submits the answer text for the question and passes through the Details the endpoint
        // returns.
        return poiDataSource.submitAnswer(questionId, answerText)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getPoiImageFeedback(reviewId: String, feedBackType: String, isPositive: Boolean): Single<ImageEntity> {
        // Sends photo feedback for the given id and emits the updated image from the response.
        return poiDataSource.submitPhotoFeedback(reviewId, feedBackType, isPositive)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getPoiThumbsFeedback(reviewId: String, feedBackType: String, isPositive: Boolean): Single<PoiReview> {
        return poiDataSource.submitReviewFeedback(reviewId, feedBackType, isPositive)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun deletePoiImages(imageIds: List<String>, poiId: String): Completable {
        // Wraps the image ids in a SubmitPoiPhotosRequest and submits it for the POI.
        return poiDataSource.submitPhoto(SubmitPoiPhotosRequest(imageIds), poiId)
                .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }
    }


    override fun getPoiExtra(token: String): Single<PoiExtraEntity> {
        return poiExtraDataSource.getPoiExtra(token)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }


    override fun getPoiDetailsById(reviewId: String): Single<PoiEntity.Details> {
        // Sends a delete request for the review and emits the POI details the endpoint returns.
        return poiDataSource.deleteReview(reviewId)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getPoiReviews(poiId: String, sort: String?, page: Int): Single<PoiReviewsEntity> {
        // A null sort is forwarded as is, leaving the ordering to the endpoint.
        return poiDataSource.getReviews(poiId, sort, page)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }


    override fun getPoiDetailsByRef(imageId: String, ref: String?): Single<PoiEntity.Details> {
        // Sends a photo delete request with the optional ref and emits the returned details.
        // Nothing is written to the cache here.
        return poiDataSource.deletePhoto(imageId, ref)
                .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }
}
