package app.request

import com.google.gson.annotations.SerializedName

/**
 * Request body for reporting a review.
 */
data class ReportReviewRequest(
    @SerializedName("cause")
    val slug: String,
    @SerializedName("description")
    val description: String?,
)
