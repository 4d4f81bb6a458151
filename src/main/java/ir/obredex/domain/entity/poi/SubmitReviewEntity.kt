/*
 * Carries a review submission; Gson maps each field to its annotated JSON key.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class SubmitReviewEntity(
    @SerializedName("token")
    val poiId: String,
    @SerializedName("rate")
    val rate: Float,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("photo_tokens")
    val photoTokens: List<String>,
)
