package ir.obredex.domain.entity.routing.feedback

import com.google.gson.annotations.SerializedName

/**
 * One answer the route feedback dialog offers; the chosen ones go back to the server as choices.
 */
data class FeedbackOptionEntity(
    @SerializedName("title") val title: String
)
