package ir.obredex.domain.entity.poi.feedback

import com.google.gson.annotations.SerializedName

/**
 * Common entity for like/dislike information.
 */
data class ThumbCountEntity(
    @SerializedName("count")
    val count: Int,
    @SerializedName("user_feedback")
    val userFeedback: Boolean
)
