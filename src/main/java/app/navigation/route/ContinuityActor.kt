/*
 * Tracks a continuity session held in progressStore and moves its phase between ESTIMATING,
 * HOLDING, RECOVERED and ENDED as progress updates and journey changes arrive. Every change is
 * built as a copy of the current session and sent as ACTION_NAVIGATION_CONTINUITY_CHANGED, so the
 * store's state is always the input. Phase changes go through updateContinuityState, which also
 * reports to analytics how long the previous phase lasted. onJourneyUpdated either toggles the
 * enabled-at-exit flag of the same session or replaces a session that belongs to other navigation
 * or destination ids.
 */
package app.navigation.route

import app.data.repository.ActionDispatcher
import analytics.MapEventTracker
import app.action.BaladAction
import app.action.UseCase
import app.session.Clock
import app.state.NavigationContinuitySessionState
import app.state.NavigationContinuitySessionState.ContinuityPhase
import app.store.NavigationStateHolder2
import app.store.RouteOriginProvider
import ir.obredex.domain.entity.navigation.NavigationProgressEntity
import ir.obredex.domain.entity.routing.feedback.NavigationContinuityFeedback

internal class ContinuityActor(
    dispatcher: ActionDispatcher,
    private val progressStore: NavigationStateHolder2,
    private val routeStore: RouteOriginProvider,
    private val analytics: MapEventTracker,
    private val clock: Clock,
) : UseCase(dispatcher) {
    /**
     * Only acts while the current phase is estimating, so it does nothing with no session or in
     * any other phase, and calling it twice ends the phase once.
     */
    fun endEstimation(reason: String) {
        if (progressStore.state.continuitySession?.phase?.isEstimating == true) {
            updateContinuityState(ContinuityPhase.ENDED, reason)
        }
    }

    fun updateEstimation(progress: NavigationProgressEntity) {
        val state = progressStore.state.continuitySession
        // Without a session, or with feedback disabled at exit, progress updates never change the
        // phase.
        if (state == null || !state.feedback.enabledAtExit) return
        val estimate = progress.estimate
        // An estimate picks ESTIMATING or HOLDING, depending on whether motion is allowed. With no
        // estimate, an estimating phase either recovers or ends. In any other case nothing
        // happens.
        when {
            estimate != null -> updateContinuityState(
                phase = if (estimate.motionAllowed) {
                    ContinuityPhase.ESTIMATING
                } else {
                    ContinuityPhase.HOLDING
                },
                reason = if (estimate.motionAllowed) "estimate_available" else "motion_not_allowed",
            )

            state.phase.isEstimating -> {
                val currentEvidence = progress.routeProgress.locationEvidence
                // Age of the last location fix in nanoseconds (clock is in milliseconds)
                val ageNanos = currentEvidence?.let { evidence ->
                    clock.now() * 1_000_000L - evidence.measuredAtNanos
                }
                // Recovery needs a real, non-estimated fix that is between 0 and 3 seconds old.
                // For example, with now at 10_000 ms (10_000_000_000 ns) and a fix at
                // 8_500_000_000 ns, the age is 1.5 s and the phase becomes RECOVERED. A fix at
                // 6_000_000_000 ns is 4 s old and ends the estimate. A fix stamped after now gives
                // a negative age and also ends it.
                if (currentEvidence != null &&
                    !currentEvidence.estimated &&
                    ageNanos in 0L..3_000_000_000L
                ) {
                    updateContinuityState(ContinuityPhase.RECOVERED, "independent_location")
                } else {
                    endEstimation("estimate_unavailable")
                }
            }
        }
    }

    /**
     * Same navigation and destination ids keep the session and only update its flag. Otherwise a
     * fresh session replaces it.
     */
    fun onJourneyUpdated(enabled: Boolean, automatic: Boolean) {
        val current = progressStore.state.continuitySession
        val navigationSessionId = routeStore.navigationSessionId
        val destinationSessionId = routeStore.destinationSessionId
        if (current != null &&
            current.navigationSessionId == navigationSessionId &&
            current.destinationSessionId == destinationSessionId
        ) {
            // Does nothing when the flag is unchanged. Disabling first ends an estimating phase,
            // which records the "disabled" reason.
            if (current.feedback.enabledAtExit != enabled) {
                if (!enabled) endEstimation("disabled")
                // Reads the session again so the flag is applied to the state the store holds
                // after endEstimation may have dispatched.
                val now = progressStore.state.continuitySession
                if (now != null) {
                    dispatchContinuityChanged(
                        now.copy(
                            feedback = now.feedback.copy(enabledAtExit = enabled),
                        ),
                    )
                }
            }
            return
        }
        // The old session's estimate ends with "journey_changed" before the new session state is
        // dispatched. The new feedback takes enabled for its first two values, false for the next
        // two and automatic last, and its phase start is stamped with the current time.
        endEstimation("journey_changed")
        dispatchContinuityChanged(
            NavigationContinuitySessionState(
                navigationSessionId = navigationSessionId,
                destinationSessionId = destinationSessionId,
                feedback = NavigationContinuityFeedback(
                    enabled,
                    enabled,
                    false,
                    false,
                    automatic,
                ),
                phaseStartedAtMillis = clock.now(),
            ),
        )
    }

    private fun dispatchContinuityChanged(state: NavigationContinuitySessionState) {
        execute(BaladAction("ACTION_NAVIGATION_CONTINUITY_CHANGED", state))
    }

    /**
     * Returns without dispatching or tracking when there is no session or the phase is unchanged,
     * so the phase timer is never reset by a repeat. The used and held flags only ever turn on:
     * once any estimating or HOLDING phase is reached, they stay true for the session.
     */
    private fun updateContinuityState(phase: ContinuityPhase, reason: String) {
        val current = progressStore.state.continuitySession ?: return
        if (current.phase == phase) return
        val now = clock.now()
        val next =
            current.copy(
                phase = phase,
                phaseStartedAtMillis = now,
                feedback =
                    current.feedback.copy(
                        used = current.feedback.used || phase.isEstimating,
                        held = current.feedback.held || phase == ContinuityPhase.HOLDING,
                    ),
            )
        dispatchContinuityChanged(next)
        // Duration is the time spent in the previous phase, clamped at zero. A phase started at
        // 1_000 ms and left at 4_500 ms reports 3_500.
        analytics.trackLongEvent(
            eventType = phase.value,
            previousEventType = current.phase.value,
            durationMillis = (now - current.phaseStartedAtMillis).coerceAtLeast(0L),
            reason = reason,
            navigationSessionId = next.navigationSessionId,
            destinationSessionId = next.destinationSessionId,
        )
    }
}
