/*
 * Drives the review features of a place by turning user intents into dispatched actions. Most
 * public methods also start an RxJava repository call that runs on the io scheduler and reports
 * back on the main thread with a success or error action. Image uploads are keyed by local path:
 * paths are announced first, each upload then dispatches its own uploaded or error action, and the
 * local file is deleted after a successful upload. Like and dislike dispatch the recomputed counts
 * together with the previous state before the server call is made.
 */
package app.domain

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.AnalyticsTracker
import app.data.repository.ExceptionMapper
import app.data.repository.PoiRepository
import app.data.repository.UserAccountApi
import app.pool.Pair2

import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import ir.obredex.domain.entity.poi.ReportReasonEntity
import ir.obredex.domain.entity.poi.SubmitReviewEntity
import ir.obredex.domain.entity.poi.feedback.ThumbCountEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity

import java.io.File

/**
 * Keeps no state beyond its collaborators, and results leave only through dispatch. Some error
 * paths map exceptions through domainErrorMapper, while others pass the raw throwable.
 */
class PoiReviewActor(
    dispatcher: ActionDispatcher,
    private val poiRepository: PoiRepository,
    private val domainErrorMapper: ExceptionMapper,
    private val analyticsManager: AnalyticsTracker,
    private val userAccountRepository: UserAccountApi
) : BaseActionCreator(dispatcher) {

    /**
     * Sends the thumbs change to the server after the trigger action has already gone out. status
     * is the third value from computeThumbToggle, which is true when the toggled side already had
     * the user's feedback. On error the raw throwable is paired with reviewId, so the failure can
     * be tied to its review.
     */
    private fun submitFeedback(
        reviewId: String,
        @ThumbsFeedbackEntity.Type type: String,
        status: Boolean
    ) {
        poiRepository.getPoiThumbsFeedback(reviewId, type, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<PoiReview> {
                    override fun onSuccess(poiReview: PoiReview) {
                        dispatch(BaladAction("ACTION_FEEDBACK_TO_POI_REVIEW_SUCCESS", poiReview))
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(error: Throwable) {
                        dispatch(BaladAction("ACTION_FEEDBACK_TO_POI_REVIEW_ERROR", reviewId to error))
                    }
                }
            )
    }

    /**
     * Uploads one image without ever passing an error downstream. A failure dispatches the
     * upload-error action and resumes with an empty stream. A success dispatches the uploaded
     * action and deletes the file. observeOn comes before both handlers, so their dispatches run
     * on the main thread.
     */
    private fun uploadReviewImage(localPath: String): Observable<ImageEntity> =
        poiRepository.getPoiImage(localPath).toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { throwable: Throwable ->
                onImageUploadError(localPath, throwable)
            }
            .doOnNext {
                onImageUploaded(localPath, it)
            }

    private fun onImageUploadError(
        localPath: String,
        it: Throwable
    ): Observable<ImageEntity> {
        // The path travels with the mapped exception, so the failure can be matched to its image.
        dispatch(
            BaladAction(
                "ACTION_REVIEW_IMAGE_UPLOAD_ERROR",
                localPath to domainErrorMapper.toBaladException(it)
            )
        )
        // Empty completes at once, ending this image's stream in place of the error.
        return Observable.empty()
    }

    private fun onImageUploaded(localPath: String, imageEntity: ImageEntity) {
        // The returned entity gets localPath copied in, so the dispatched entity carries the path
        // it was uploaded from.
        dispatch(
            BaladAction(
                "ACTION_REVIEW_IMAGE_UPLOADED",
                localPath to imageEntity.copy(localPath = localPath)
            )
        )

        // The file is deleted only after the uploaded action is dispatched. The boolean result of
        // delete is ignored.
        File(localPath).delete()
    }

    private fun uploadImageFromPath(it: String) =
        uploadReviewImage(it)

    /**
     * The payload is a Triple of place, locationSrc and an optional existing review.
     */
    fun goToSubmitReviewWithPoi(
        poiEntity: PoiEntity,
        locationSrc: Int?,
        review: PoiReview? = null
    ) {
        dispatch(
            BaladAction(
                "ACTION_GO_TO_POI_SUBMIT_REVIEW",
                Triple(poiEntity, locationSrc, review)
            )
        )
    }

    /**
     * Has the same payload shape as goToSubmitReviewWithPoi but a distinct action type.
     */
    fun goToContributeMore(
        poiEntity: PoiEntity,
        locationSrc: Int?,
        review: PoiReview? = null
    ) {
        dispatch(
            BaladAction(
                "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE",
                Triple(poiEntity, locationSrc, review)
            )
        )
    }

    // Returns the toggled entity, the other entity and whether the toggled one already had the user's feedback.
    private fun computeThumbToggle(
        active: ThumbCountEntity,
        other: ThumbCountEntity
    ): Triple<ThumbCountEntity, ThumbCountEntity, Boolean> {
        return if (active.userFeedback) {
            Triple(ThumbCountEntity(active.count - 1, false), other, true)
        } else {
            // Adding feedback on one side withdraws it from the other. For example, with like 5
            // (marked) and dislike 2, toggling dislike gives dislike 3 marked, like 4 unmarked,
            // and false. Toggling like instead gives like 4 unmarked, dislike 2 unchanged, and
            // true.
            val newOther = if (other.userFeedback) ThumbCountEntity(other.count - 1, false) else other
            Triple(ThumbCountEntity(active.count + 1, true), newOther, false)
        }
    }

    /**
     * This is a pure action by id: no file is deleted and no upload is cancelled here.
     */
    fun removeImageToUpload(deletableId: String) {
        dispatch(BaladAction("ACTION_POI_DELETE_REVIEW_IMAGES_TO_UPLOAD", deletableId))
    }

    /**
     * The analytics call fires before the request, whatever its outcome. Success dispatches an
     * action with no payload, while failure dispatches the mapped exception.
     */
    fun reportReview(reviewId: String, reasonSlug: String, description: String?) {
        analyticsManager.logPurchaseEnded()
        poiRepository.submitPoiSuggestion(reviewId, reasonSlug, description)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : CompletableObserver {
                    override fun onComplete() {
                        dispatch(BaladAction("ACTION_POI_REPORT_REVIEW_SUCCESS", null))
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(exception: Throwable) {
                        dispatch(
                            BaladAction(
                                "ACTION_POI_REPORT_REVIEW_ERROR",
                                domainErrorMapper.toBaladException(exception)
                            )
                        )
                    }
                }

            )
    }

    /**
     * Deletes the files first, ignoring per-file results, then dispatches a single reset. An empty
     * list still dispatches the reset.
     */
    fun clearReviewImagesToUpload(localPaths: List<String>) {
        localPaths.forEach {
            File(it).delete()
        }
        dispatch(BaladAction("ACTION_RESET_REVIEW_IMAGES_TO_UPLOAD", null))
    }

    /**
     * The retry action is dispatched before the upload starts, so it precedes that path's uploaded
     * or error action. RetryImageObserver adds the subscription to compositeDisposable, and
     * disposing that cancels the retry.
     */
    fun retryUploadImage(
        path: String,
        compositeDisposable: CompositeDisposable
    ) {
        dispatch(BaladAction("ACTION_REVIEW_RETRY_UPLOAD_IMAGE", path))
        uploadReviewImage(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RetryImageObserver(compositeDisposable))
    }

    /**
     * A null reviewRaw is sent as an empty string. On success, analytics is logged with the
     * returned place id before the details are dispatched.
     */
    fun submitReview(
        poiId: String,
        rating: Float,
        reviewRaw: String?,
        photoTokens: List<String>
    ) {
        dispatch(BaladAction("ACTION_POI_SUBMIT_REVIEW_LOADING", null))
        val submitReviewEntity =
            SubmitReviewEntity(poiId, rating, reviewRaw.orEmpty(), photoTokens)
        poiRepository.submitPoiReview(submitReviewEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<PoiEntity.Details> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(poiEntity: PoiEntity.Details) {
                        analyticsManager.logStepTapped(poiEntity.id)
                        dispatch(BaladAction("ACTION_POI_SUBMIT_REVIEW_DONE", poiEntity))
                    }

                    override fun onError(ex: Throwable) {
                        dispatch(
                            BaladAction(
                                "ACTION_POI_SUBMIT_REVIEW_ERROR",
                                domainErrorMapper.toBaladException(ex)
                            )
                        )
                    }
                }

            )
    }

    fun addReviewImagesToUpload(
        imagePaths: List<String>,
        compositeDisposable: CompositeDisposable
    ) {
        // Announces every path at once, before any upload starts.
        dispatch(
            BaladAction(
                "ACTION_POI_ADD_REVIEW_IMAGES_TO_UPLOAD",
                imagePaths.map { PreUploadImage(it, 1) }
            )
        )
        // flatMap subscribes to each upload without waiting for earlier ones to finish. Because
        // uploadReviewImage swallows errors, one failed image does not end the stream for the
        // rest.
        Observable.fromIterable(imagePaths)
            .subscribeOn(Schedulers.io())
            .flatMap {
                uploadImageFromPath(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReviewImagesObserver(compositeDisposable))
    }

    /**
     * Calls reportPoi with the review id and, on completion, dispatches that id. The error action
     * carries the raw throwable.
     */
    fun deleteReview(id: String) {
        analyticsManager.logSensorOn()
        poiRepository.reportPoi(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : CompletableObserver {

                    override fun onComplete() {
                        dispatch(BaladAction("ACTION_REVIEW_DELETE_SUCCESS", id))
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        dispatch(BaladAction("ACTION_REVIEW_DELETE_ERROR", e))
                    }

                }
            )
    }

    /**
     * Requests details by the review id and dispatches whatever details come back. The error
     * action carries the raw throwable.
     */
    fun deleteReviewWithResponse(reviewId: String) {
        analyticsManager.logSensorOn()
        poiRepository.getPoiDetailsById(reviewId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<PoiEntity.Details> {
                    override fun onSuccess(poiDetails: PoiEntity.Details) {
                        dispatch(
                            BaladAction(
                                "ACTION_DELETE_REVIEW_WITH_RESPONSE_SUCCESS",
                                poiDetails
                            )
                        )
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(error: Throwable) {
                        dispatch(BaladAction("ACTION_DELETE_REVIEW_WITH_RESPONSE_ERROR", error))
                    }
                }
            )
    }

    /**
     * Dislike is the active side. The trigger action, carrying new counts plus the untouched
     * previous state, is dispatched before submitFeedback starts the request.
     */
    fun dislikeReview(
        currentThumbsFeedback: ThumbsFeedbackEntity,
        reviewId: String
    ) {
        // computeThumbToggle returns (toggled, other), so here the first value is the dislike
        // side.
        val (newDislikeEntity, newLikeEntity, userFeedback) = computeThumbToggle(
            currentThumbsFeedback.dislikeEntity, currentThumbsFeedback.likeEntity)
        dispatch(
            BaladAction(
                "ACTION_FEEDBACK_TO_POI_REVIEW_TRIGGER",
                reviewId to ThumbsFeedbackEntity(
                    dislikeEntity = newDislikeEntity,
                    likeEntity = newLikeEntity,
                    feedBackPreviousState = currentThumbsFeedback
                )
            )
        )
        submitFeedback(reviewId, "dislike", userFeedback)
    }

    /**
     * An empty reasons list is dispatched like any other result.
     */
    fun loadReportReasons() {
        poiRepository.getReportReasons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<ReportReasonEntity>> {
                override fun onSuccess(reportImageCauses: List<ReportReasonEntity>) {
                    dispatch(BaladAction("ACTION_POI_REPORT_REVIEW_CAUSES_RECEIVED", reportImageCauses))
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(exception: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_REPORT_REVIEW_CAUSES_ERROR",
                            domainErrorMapper.toBaladException(exception)
                        )
                    )
                }
            })

    }

    /**
     * reviewId may be null and is passed through unchanged. The received payload pairs the result
     * with poiId, so it is tied to its place.
     */
    fun loadReviews(poiId: String, reviewId: String?, filterId: Int) {
        dispatch(BaladAction("ACTION_POI_REVIEWS_LOADING", null))
        poiRepository.getPoiReviews(poiId, reviewId, filterId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiReviewsEntity> {
                override fun onSuccess(poiReviewsEntity: PoiReviewsEntity) {
                    dispatch(BaladAction("ACTION_POI_REVIEWS_RECEIVED", Pair2(poiId, poiReviewsEntity)))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(ex: Throwable) {
                    dispatch(BaladAction("ACTION_POI_REVIEWS_ERROR", domainErrorMapper.toBaladException(ex)))
                }
            })
    }

    /**
     * Emits the same action as goToSubmitReviewWithPoi, with a null locationSrc and a required
     * review.
     */
    fun goToSubmitReview(poiEntity: PoiEntity, withComment: PoiReview) {
        dispatch(BaladAction("ACTION_GO_TO_POI_SUBMIT_REVIEW", Triple(poiEntity, null, withComment)))
    }

    /**
     * Mirrors dislikeReview with like as the active side, which is why the destructured names come
     * in the opposite order.
     */
    fun likeReview(currentThumbsFeedback: ThumbsFeedbackEntity, reviewId: String) {
        val (newLikeEntity, newDislikeEntity, userFeedback) = computeThumbToggle(
            currentThumbsFeedback.likeEntity, currentThumbsFeedback.dislikeEntity
        )
        dispatch(
            BaladAction(
                "ACTION_FEEDBACK_TO_POI_REVIEW_TRIGGER",
                reviewId to ThumbsFeedbackEntity(
                    dislikeEntity = newDislikeEntity,
                    likeEntity = newLikeEntity,
                    feedBackPreviousState = currentThumbsFeedback
                )
            )
        )
        submitFeedback(reviewId, "like", userFeedback)

    }
}
