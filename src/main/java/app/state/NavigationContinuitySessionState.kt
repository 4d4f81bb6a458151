/*
 * Immutable continuity session state: optional navigation and destination session ids, feedback,
 * and the current phase with its start time in milliseconds.
 */
package app.state

import ir.obredex.domain.entity.routing.feedback.NavigationContinuityFeedback

data class NavigationContinuitySessionState(
    val navigationSessionId: String?,
    val destinationSessionId: String?,
    val feedback: NavigationContinuityFeedback,
    val phase: ContinuityPhase = ContinuityPhase.IDLE,
    val phaseStartedAtMillis: Long,
) {
    enum class ContinuityPhase(val value: String) {
        IDLE("idle"),
        ESTIMATING("estimating"),
        HOLDING("holding"),
        RECOVERED("recovered"),
        ENDED("ended");

        /**
         * True for both ESTIMATING and HOLDING, so a session that is holding still counts as
         * estimating.
         */
        val isEstimating: Boolean
            get() = this == ESTIMATING || this == HOLDING
    }
}
