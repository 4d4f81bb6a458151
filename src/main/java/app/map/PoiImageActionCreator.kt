/*
 * Turns user actions on POI images into dispatched actions. The selection and click methods
 * dispatch their arguments immediately. reportImage, loadReportImageCauses, sendImageFeedback and
 * deleteReviewImage call the repository on the io scheduler, observe on the main thread and
 * dispatch a success or error action. likeImage and dislikeImage update counts optimistically:
 * they compute new counts locally with resolveThumbToggle, dispatch a trigger action at once, then
 * send the feedback request, whose result is dispatched separately. None of the subscriptions keep
 * their Disposable, so none of these requests can be cancelled from this class.
 */
package app.map

import app.action.Action
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.PoiRepository
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.ReportReasonEntity
import ir.obredex.domain.entity.poi.feedback.ThumbCountEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity

class PoiImageActionCreator(
    private val poiRepository: PoiRepository,
    private val domainErrorMapper: ExceptionMapper,
    dispatcher: ActionDispatcher
) : BaseActionCreator(dispatcher) {

    fun selectSingleImage(imageEntities: List<ImageEntity>, position: Int) {
        dispatch(
            Action(
                "ACTION_SELECT_SINGLE_IMAGE",
                imageEntities to position
            )
        )
    }

    fun imageGalleryClicked(
        poiToken: String,
        slug: String,
        imagesPaginatedEntity: GalleryImagesPaginatedEntity,
        position: Int
    ) {
        // The slug fills the imageGalleryType field, and the argument order here differs from this
        // method's parameter order.
        dispatch(
            Action(
                "ACTION_GALLERY_IMAGE_CLICKED",
                ImageMetaData(
                    poiToken,
                    imagesPaginatedEntity,
                    slug, position
                )
            )
        )
    }

    fun imageClicked(imageEntities: List<ImageEntity>, positionClicked: Int) {
        dispatch(
            Action(
                "ACTION_POI_IMAGE_CLICKED",
                imageEntities to positionClicked
            )
        )
    }

    fun selectReviewImages(imageEntities: List<ImageEntity>, position: Int) {
        dispatch(
            Action(
                "ACTION_SELECT_REVIEW_IMAGES", imageEntities to position
            )
        )
    }

    fun reportImage(
        imageId: String,
        reasonSlug: String,
        comment: String?,
        phoneNumber: String?
    ) {
        // Errors are dispatched as the raw Throwable, without domainErrorMapper.
        poiRepository.submitPoiEdit(imageId, reasonSlug, comment, phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    dispatch(Action("ACTION_POI_REPORT_IMAGE_REPORT_SUCCESS", null))
                }

                override fun onError(exception: Throwable) {
                    dispatch(Action("ACTION_POI_REPORT_IMAGE_REPORT_ERROR", exception))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    fun loadReportImageCauses() {
        // The reason list is dispatched unchanged; errors are dispatched unmapped.
        poiRepository.getReportReasonOptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<ReportReasonEntity>> {
                override fun onSuccess(reportImageReasons: List<ReportReasonEntity>) {
                    dispatch(
                        Action(
                            "ACTION_POI_REPORT_IMAGE_CAUSES_RECEIVED",
                            reportImageReasons
                        )
                    )
                }

                override fun onError(exception: Throwable) {
                    dispatch(Action("ACTION_POI_REPORT_IMAGE_CAUSES_ERROR", exception))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    fun likeImage(
        currentThumbsFeedback: ThumbsFeedbackEntity,
        imageId: String
    ) {
        // For a like, the like count is the selected thumb and the dislike count the unselected
        // one.
        val (newLikeEntity, newDislikeEntity, isRemoved) = resolveThumbToggle(
            currentThumbsFeedback.likeEntity,
            currentThumbsFeedback.dislikeEntity
        )
        dispatch(
            Action(
                "ACTION_FEEDBACK_TO_IMAGE_TRIGGER",
                imageId to ThumbsFeedbackEntity(newLikeEntity, newDislikeEntity, currentThumbsFeedback)
            )
        )
        // Sent after the optimistic dispatch; isRemoved tells the repository whether an existing
        // like is being withdrawn.
        sendImageFeedback(imageId, "like", isRemoved)
    }

    fun dislikeImage(
        currentThumbsFeedback: ThumbsFeedbackEntity,
        imageId: String
    ) {
        // The roles are swapped here, so the first value is the new dislike and the second the new
        // like; the ThumbsFeedbackEntity constructor still takes the like first.
        val (newDislikeEntity, newLikeEntity, isRemoved) = resolveThumbToggle(
            currentThumbsFeedback.dislikeEntity,
            currentThumbsFeedback.likeEntity
        )
        dispatch(
            Action(
                "ACTION_FEEDBACK_TO_IMAGE_TRIGGER",
                imageId to ThumbsFeedbackEntity(newLikeEntity, newDislikeEntity, currentThumbsFeedback)
            )
        )
        sendImageFeedback(imageId, "dislike", isRemoved)
    }

    private fun sendImageFeedback(
        imageId: String,
        @ThumbsFeedbackEntity.Type feedbackType: String,
        isRemoved: Boolean
    ) {
        // On success the repository's ImageEntity is dispatched; on failure the imageId is paired
        // with the error, since the error alone does not identify the image.
        poiRepository.getPoiImageFeedback(imageId, feedbackType, isRemoved)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ImageEntity> {
                override fun onSuccess(imageEntity: ImageEntity) {
                    dispatch(Action("ACTION_FEEDBACK_TO_IMAGE_SUCCESS", imageEntity))
                }

                override fun onError(error: Throwable) {
                    dispatch(Action("ACTION_FEEDBACK_TO_IMAGE_FAILED", imageId to error))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * Toggles the selected thumb. Returns the new selected entity, the new unselected entity
     * and whether the user's existing feedback on the selected thumb is being removed.
     */
    private fun resolveThumbToggle(
        selectedThumbEntity: ThumbCountEntity,
        unselectedThumbEntity: ThumbCountEntity
    ): Triple<ThumbCountEntity, ThumbCountEntity, Boolean> {
        // Example: like 5 (user liked) and dislike 2 gives like 4 inactive, dislike 2, removed
        // true; like 5 and dislike 2 (user disliked) gives like 6 active, dislike 1 inactive,
        // removed false.
        val isSelectedActive = selectedThumbEntity.userFeedback
        var newUnselectedCount = unselectedThumbEntity
        val newSelectedCount = if (isSelectedActive) {
            ThumbCountEntity(selectedThumbEntity.count - 1, false)
        } else {
            // Activating one thumb clears the other, so at most one thumb stays active after the
            // toggle.
            if (newUnselectedCount.userFeedback) {
                newUnselectedCount =
                    ThumbCountEntity(unselectedThumbEntity.count - 1, false)
            }
            ThumbCountEntity(selectedThumbEntity.count + 1, true)
        }
        // The third value is the selected thumb's state before the toggle, which is true exactly
        // when the toggle removes feedback.
        return Triple(newSelectedCount, newUnselectedCount, isSelectedActive)
    }

    fun deleteReviewImage(imageId: String, ref: String?) {
        // Calls getPoiDetailsByRef with the image id and a possibly null ref; success pairs the
        // image id with the returned details so state can tell which image was removed.
        poiRepository.getPoiDetailsByRef(imageId, ref)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Details> {
                override fun onSuccess(poiDetail: PoiEntity.Details) {
                    dispatch(
                        Action(
                            "ACTION_POI_REVIEW_IMAGE_DELETE_SUCCESS",
                            imageId to poiDetail
                        )
                    )
                }

                override fun onError(exception: Throwable) {
                    dispatch(Action("ACTION_POI_REVIEW_IMAGE_DELETE_ERROR", exception))
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }
}
