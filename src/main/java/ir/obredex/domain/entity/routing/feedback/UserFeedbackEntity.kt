/*
 * Feedback payload about a route, which Gson writes under snake_case keys. The session, route,
 * comment, choice and continuation fields may be null.
 */
package ir.obredex.domain.entity.routing.feedback

import com.google.gson.annotations.SerializedName

class UserFeedbackEntity @JvmOverloads constructor(
    @SerializedName("navigation_session")
    val navigationSession: String?,
    @SerializedName("destination_session")
    val destinationSession: String?,
    @SerializedName("route_id")
    val routeId: String?,
    @SerializedName("route_progress")
    val routeProgress: Int,
    @SerializedName("satisfied")
    val isSatisfied: Boolean,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("choices")
    val choices: List<FeedbackOptionEntity>?,
    @SerializedName("continuation")
    val continuation: NavigationContinuityFeedback? = null,
)
