/*
 * Carries one review of a POI as Gson reads it from JSON: the author, rating, text, images,
 * feedback and replies. The last four fields default to null in the constructor.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

data class PoiReview(
    @SerializedName("id") val id: String,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("image_url") val image: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("rate") val rate: Float,
    @SerializedName("created_at") val date: String,
    @SerializedName("status") val status: String,
    @SerializedName("writer") val isWriter: Boolean,
    @SerializedName("images") val images: List<ImageEntity>?,
    @SerializedName("feedback") val feedbackEntity: ThumbsFeedbackEntity? = null,
    @SerializedName("profile") val profile: ProfileSummaryEntity? = null,
    @SerializedName("reviewer_footprint") val footPrint: ReviewerFootPrint? = null,
    @SerializedName("replies") val replies: List<PoiReviewReply>? = null,
) {
    /**
     * Returns null both when replies is null and when it is empty.
     */
    fun firstReplyOrNull(): PoiReviewReply? = replies?.firstOrNull()
}
