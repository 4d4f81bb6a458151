/*
 * Holds the review screen's state as one immutable PoiReviewStoreState and rebuilds it in run.
 * Each incoming action is matched by its type string, and its payload is cast to the type that
 * action carries. The branch replaces mutableState with a copy, then calls sendWithCode or
 * sendDefault. Action types with no branch are ignored. The draft image list, loaded review pages,
 * rating with its selected review, report reasons and last error all live in that one object, so a
 * branch that builds a fresh state instead of a copy drops all of them. The getters only read
 * whatever state the last branch left.
 */
package app.store

import app.data.repository.ActionDispatcher
import androidx.core.util.Pair as ReviewsPair
import app.action.BaladAction
import logging.Logger
import app.state2.PoiReviewStoreState
import app.reports.insertAll
import app.reports.replaceAt
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.BaladImage
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import ir.obredex.domain.entity.poi.ReportReasonEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity

class PoiReviewViewModel(
    dispatcher: ActionDispatcher,
) : BaseRequest(dispatcher, 5700), PoiReviewView {

    /**
     * Changed only by assigning a copy or a new instance inside run; the getters hand out the
     * references it holds.
     */
    private var mutableState = PoiReviewStoreState()

    override fun getState(): PoiReviewStoreState {
        return mutableState
    }

    /**
     * Only entries that are ImageEntity contribute ids, so other BaladImage types such as
     * PreUploadImage are skipped; for example [ImageEntity a, PreUploadImage b, ImageEntity c]
     * yields [a.generalId, c.generalId].
     */
    override fun getImageIds(): List<String> {
        val images = mutableState.images.filterIsInstance<ImageEntity>()
        return images.map { it.generalId }
    }

    override fun getPoi(): PoiEntity? {
        return mutableState.poi
    }

    override fun getImages2(): List<BaladImage> {
        return mutableState.images
    }

    override fun getReviews(): ReviewsPair<String, PoiReviewsEntity>? {
        return mutableState.reviewsPair
    }

    override fun getReportReasons(): List<ReportReasonEntity>? {
        return mutableState.reportReasons
    }

    override fun getError(): BaladException? {
        return mutableState.error
    }

    /**
     * The rating and the selected review share ratingPair, which the two submit-review branches
     * set together: first is the rating, second the review passed in.
     */
    override fun getSelectedReview(): PoiReview? {
        return mutableState.ratingPair.second
    }

    override fun getRating(): Float? {
        return mutableState.ratingPair.first
    }

    override fun getDraftReview(): PoiReview?{
        return mutableState.draftReview
    }

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_RESET_REVIEW_IMAGES_TO_UPLOAD" -> {
                mutableState = mutableState.copy(images = emptyList())
                // Loading and status branches call sendWithCode with a different number for each
                // outcome; image-list changes all use the same code.
                sendWithCode(13)
            }
            "ACTION_GO_TO_POI_SUBMIT_REVIEW" -> {
                // The payload is an unchecked cast to Triple(poi, rating, existing review). A null
                // rating becomes 0f, and the draft images start from the existing review's images,
                // or empty when there is none.
                val payload = baladActions.payload as Triple<PoiEntity?, Int?, PoiReview?>
                mutableState = mutableState.copy(
                    ratingPair = (payload.second?.toFloat() ?: 0f) to payload.third,
                    poi = (baladActions.payload as Triple<PoiEntity?, Int?, PoiReview?>).first,
                    showSubmitReview = true,
                    images = payload.third?.images ?: emptyList(),
                )
                sendDefault()
            }
            "ACTION_POI_ADD_REVIEW_IMAGES_TO_UPLOAD" -> {
                // New images are appended after the current ones, keeping their given order.
                mutableState = mutableState.copy(images = mutableState.images + (baladActions.payload as List<BaladImage>))
                sendWithCode(13)
            }
            "ACTION_POI_DELETE_REVIEW_IMAGES_TO_UPLOAD" -> {
                val imageId = (baladActions.payload as String)
                val images = mutableState.images
                // Filtering drops every entry whose generalId matches, not only the first.
                mutableState = mutableState.copy(images = images.filter { it.generalId != imageId })
                sendWithCode(13)

            }
            "ACTION_REVIEW_IMAGE_UPLOADED" -> {
                val (uuid, imageEntity) = (baladActions.payload as Pair<String, ImageEntity>)
                val images = mutableState.images
                // The placeholder is swapped for the uploaded entity at the same index, so the
                // list order shown to the user stays stable; when no entry matches, the branch
                // returns without changing state or sending.
                val index = images.indexOfFirst { it.generalId == uuid }
                if (index < 0) return
                val imagesMutable = images.toMutableList()
                imagesMutable[index] = imageEntity
                mutableState = mutableState.copy(images = imagesMutable)
                sendWithCode(13)
            }
            "ACTION_REVIEW_IMAGE_UPLOAD_ERROR" -> {
                val (uuid, _) = (baladActions.payload as Pair<String, BaladException>)
                val images = mutableState.images
                val index = images.indexOfFirst { it.generalId == uuid }
                // A uuid no longer in the list ends the branch silently.
                if (index < 0) return
                // The cast requires the entry to still be a PreUploadImage. This branch sets
                // state to 2, and the retry branch sets it back to 1.
                val imageToEdit = images[index] as PreUploadImage
                val newImage = imageToEdit.copy(state = 2)
                val imagesList = images.replaceAt(index, newImage)
                mutableState = mutableState.copy(images = imagesList)
                sendWithCode(13)

            }
            "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
                // Reviews are scanned in order and the first one whose images contain an image
                // with the same id wins; only that image is replaced, inside a copy of that
                // review.
                val imageEntity = baladActions.payload as ImageEntity
                val reviews = mutableState.reviews
                if (reviews != null) {
                    // Find the review holding the image and the image's position in it
                    var reviewIndex = -1
                    var imageIndex = -1
                    for ((ir, review) in reviews.withIndex()) {
                        val imageIndex2 = review.images?.indexOfFirst { it.id == imageEntity.id } ?: -1
                        if (imageIndex2 > -1) {
                            reviewIndex = ir
                            imageIndex = imageIndex2
                            break
                        }
                    }
                    // Code 14 is still sent when no review holds the image, but nothing is sent
                    // when reviews is null.
                    if (imageIndex > -1) {
                        val review = reviews[reviewIndex]
                        mutableState = mutableState.copy(
                            reviews = mutableState.reviews!!.replaceAt(reviewIndex,
                                review.copy(
                                    images = review.images!!.replaceAt(imageIndex,
                                        imageEntity,
                                    ),
                                ),
                            ),
                        )
                    }
                    sendWithCode(14)
                }
            }
            "ACTION_REVIEW_RETRY_UPLOAD_IMAGE" -> {
                val uuid = baladActions.payload as String
                val images = mutableState.images
                val index = images.indexOfFirst { it.generalId == uuid }
                if (index < 0) return
                // Same lookup as the error branch; the entry must still be a PreUploadImage or the
                // cast throws.
                val imageToEdit = images[index] as PreUploadImage
                val newImage = imageToEdit.copy(state = 1)
                val imagesList = images.replaceAt(index, newImage)
                mutableState = mutableState.copy(images = imagesList)
                sendWithCode(13)
            }
            "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE" -> {
                // Identical to ACTION_GO_TO_POI_SUBMIT_REVIEW: same payload shape, same state
                // change and same sendDefault.
                val payload = baladActions.payload as Triple<PoiEntity?, Int?, PoiReview?>
                mutableState = mutableState.copy(
                    ratingPair = (payload.second?.toFloat() ?: 0f) to payload.third,
                    poi = (baladActions.payload as Triple<PoiEntity?, Int?, PoiReview?>).first,
                    showSubmitReview = true,
                    images = payload.third?.images ?: emptyList(),
                )
                sendDefault()
            }
            "ACTION_POI_REPORT_REVIEW_CAUSES_RECEIVED" -> {
                val reportReasonsEntity = baladActions.payload as List<ReportReasonEntity>
                // Only the report reasons change; poi, images, reviews and the draft are kept.
                mutableState = mutableState.copy(
                    reportReasons = reportReasonsEntity
                )
                sendWithCode(1)
            }
            "ACTION_FEEDBACK_TO_POI_REVIEW_TRIGGER" -> {
                // The feedback is applied to the review before any response arrives. The success
                // branch later replaces the whole review, and the error branch rolls it back.
                val (reviewId, feedback) = (baladActions.payload as Pair<String, ThumbsFeedbackEntity>)
                val reviews = mutableState.reviews
                // The index is -1 both when reviews is null and when no review has this id; either
                // way the branch returns without sending.
                val index = reviews?.indexOfFirst { it.id == reviewId }?: -1
                if (index == -1) return
                mutableState = mutableState.copy(
                    reviews = mutableState.reviews?.let {
                        it.replaceAt(index,
                            mutableState.reviews!![index].copy(feedbackEntity = feedback)
                        )
                    }
                )
                sendWithCode(14)
            }
            "ACTION_FEEDBACK_TO_POI_REVIEW_SUCCESS" -> {
                // The review from the payload replaces the stored one outright, matched by id; an
                // unknown id or null list changes nothing and sends nothing.
                val review = baladActions.payload as PoiReview
                val reviews = mutableState.reviews
                if (reviews != null) {
                    val reviewIndex = reviews.indexOfFirst { it.id == review.id }
                    if (reviewIndex > -1) {
                        mutableState = mutableState.copy(
                            reviews = mutableState.reviews!!.replaceAt(reviewIndex, review)
                        )
                        sendWithCode(14)
                    }
                }
            }
            "ACTION_FEEDBACK_TO_POI_REVIEW_ERROR" -> {
                val (reviewId, error) = (baladActions.payload as Pair<String, BaladException>)
                val reviews = mutableState.reviews
                if (reviews != null) {
                    val reviewIndex = reviews.indexOfFirst { it.id == reviewId }
                    if (reviewIndex > -1) {
                        val review = mutableState.reviews!![reviewIndex]
                        // The feedback rolls back to feedBackPreviousState. If the review has no
                        // feedbackEntity, it stays null. The error is stored in the same copy.
                        val restoredReview = review.copy(
                            feedbackEntity = review.feedbackEntity?.feedBackPreviousState
                        )
                        mutableState = mutableState.copy(
                            reviews = mutableState.reviews?.let {
                                it.replaceAt(reviewIndex, restoredReview)
                            },
                            error = error,
                        )
                        sendWithCode(15)
                    }
                }
            }
            "ACTION_POI_REPORT_REVIEW_CAUSES_ERROR" -> {
                // This discards all other state and keeps only the error.
                mutableState = PoiReviewStoreState(
                    error = baladActions.payload as BaladException
                )
                sendWithCode(2)
            }
            "ACTION_POI_REVIEWS_LOADING" -> {
                // Only a code is sent; state is untouched.
                sendWithCode(10)
            }
            "ACTION_POI_REVIEWS_RECEIVED" -> {
                val poiReviewsPair =
                    baladActions.payload as ReviewsPair<String, PoiReviewsEntity>
                val poiReviewsEntity = poiReviewsPair.second
                val paginationData = poiReviewsEntity?.paginationData
                val reviews = poiReviewsEntity?.poiReviews ?: emptyList()
                // Page 1 replaces the review list, and any other page, or missing pagination data,
                // appends after the existing reviews. For example, page 1 with 10 reviews gives
                // 10, then page 2 with 10 more gives 20 in arrival order. The append path requires
                // reviews to be already set. reviewsPair always becomes the latest received pair.
                mutableState = if (paginationData?.currentPage == 1)
                    mutableState.copy(
                        reviewsPair = poiReviewsPair,
                        reviews = reviews
                    )
                else
                    mutableState.copy(
                        reviewsPair = poiReviewsPair,
                        reviews = mutableState.reviews!!.insertAll(mutableState.reviews!!.size,
                            reviews
                        )
                    )

                sendWithCode(8)
            }
            "ACTION_POI_REVIEWS_ERROR" -> {
                mutableState = mutableState.copy(
                    error = baladActions.payload as BaladException
                )
                sendWithCode(9)
            }
            "ACTION_POI_SUBMIT_REVIEW_LOADING" ->{
                sendWithCode(11)
            }
            "ACTION_POI_SUBMIT_REVIEW_DONE" ->{
                // No state changes here. When a POI is set and its id differs from the payload's,
                // the mismatch is logged and no code is sent; when no POI is set, code 7 is sent
                // for any payload.
                val poiEntity = baladActions.payload as PoiEntity
                if(mutableState.poi != null && poiEntity.id != mutableState.poi!!.id){
                    Logger.e(Exception("rate response is not belong to this poi"))
                    return
                }
                sendWithCode(7)
            }
            "ACTION_POI_SUBMIT_REVIEW_ERROR" ->{
                // Only error is replaced; the draft, images and reviews stay as they were.
                mutableState = mutableState.copy(error = baladActions.payload as BaladException)
                sendWithCode(12)
            }
            "ACTION_DELETE_REVIEW_WITH_RESPONSE_ERROR" ->{
                mutableState = mutableState.copy(error = baladActions.payload as BaladException)
                sendWithCode(6)
            }
            "ACTION_DELETE_REVIEW_WITH_RESPONSE_SUCCESS" ->{
                // Success codes here carry no state change; the error counterparts store the
                // exception before sending.
                sendWithCode(5)
            }
            "ACTION_POI_REPORT_REVIEW_SUCCESS" ->{
                sendWithCode(3)
            }
            "ACTION_POI_REPORT_REVIEW_ERROR" ->{
                mutableState = mutableState.copy(error = baladActions.payload as BaladException)
                sendWithCode(4)
            }
        }
    }
}
