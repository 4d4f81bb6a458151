/*
 * A Gson-mapped flag for whether to show feedback, plus negative and positive option lists that
 * may be null.
 */
package ir.obredex.domain.entity.routing.feedback

import com.google.gson.annotations.SerializedName

class RouteFeedBackEntity(
    @SerializedName("show_feedback") val isShowFeedback: Boolean,
    @SerializedName("negatives") val negatives: List<FeedbackOptionEntity>?,
    @SerializedName("positives") val positives: List<FeedbackOptionEntity>?
)
