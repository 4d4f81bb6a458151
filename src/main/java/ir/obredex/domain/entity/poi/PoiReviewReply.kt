/*
 * Holds one reply under a review, with its text, an optional author profile and an optional update
 * time.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiReviewReply(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String,
    @SerializedName("profile") val profile: PoiReviewReplyProfile?,
    @SerializedName("updated_at") val updatedAt: String?,
)
