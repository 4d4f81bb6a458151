package ir.obredex.domain.entity.poi.feedback

import com.google.gson.annotations.SerializedName

/**
 * Common entity for poi like/dislike feedback.
 */
data class ThumbsFeedbackEntity(
    @SerializedName("like")
    val likeEntity: ThumbCountEntity,

    @SerializedName("dislike")
    val dislikeEntity: ThumbCountEntity,

    @Transient
    val feedBackPreviousState: ThumbsFeedbackEntity? = null
) {
    // Equality only considers the like and dislike counts, not the previous state.
    override fun equals(other: Any?): Boolean {
        // Gson skips the transient feedBackPreviousState, so parsed instances compare on counts
        // alone.
        return other is ThumbsFeedbackEntity &&
                likeEntity == other.likeEntity &&
                dislikeEntity == other.dislikeEntity
    }

    override fun hashCode(): Int {
        return 31 * likeEntity.hashCode() + dislikeEntity.hashCode()
    }

    annotation class Type

    companion object {
        /**
         * Same strings as the like and dislike JSON keys above.
         */
        const val TYPE_LIKE = "like"
        const val TYPE_DISLIKE = "dislike"
    }
}
