package ir.obredex.domain.entity.routing.feedback

import com.google.gson.annotations.SerializedName

/**
 * One choice of the route feedback lists. Options compare by value, so a rebuilt list matches the
 * rows already shown.
 */
data class FeedbackOptionEntity(
    @SerializedName("title") val title: String?
)
