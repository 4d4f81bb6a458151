/*
 * Carries a route id, two session ids and an integer progress.
 */
package ir.obredex.domain.entity.routing.feedback

class FeedbackRequestEntity(
    val routeId: String?, val navigationSessionId: String?,
    val destinationSessionId: String?, val routeProgress: Int
)
