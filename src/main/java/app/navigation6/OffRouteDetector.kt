/*
 * Decides from successive snap distances whether to request a new route or offer the user a
 * reroute choice, through a RerouteState machine that process advances once per fix. While the
 * distance stays below the tolerance the state moves from NotTracking to Tracking, which starts a
 * timer, and then, once elapsed time and movement from the last request location pass their
 * limits, to Requesting or FreeTracking; a distance at or above the tolerance returns it to
 * NotTracking. onSnapResult feeds request outcomes back, and the other public methods set or clear
 * the user's answer and the near-destination count.
 */
package app.navigation6

import android.location.Location
import app.data.repository.NavigationRepositories
import app.data.repository.NavigationConfigSource
import app.navigation.config.NavigationTextConfig
import app.receivers.ElapsedRealtimeSource
import app.store.GnssIntegrityStateHolder
import offroute.NavigationEvent
import offroute.OffRouteState
import offroute.RerouteOutcome

class OffRouteDetector(
    private val config: NavigationConfigSource,
    private val rerouteOnDemandConfig: NavigationTextConfig,
    private val systemClock: ElapsedRealtimeSource,
    private val analyticsManager: NavigationRepositories,
    private val gnssIntegrityStore: GnssIntegrityStateHolder
) {
    /**
     * Starts with no last request location, a zero near-destination count and no recorded answer.
     */
    private var state: RerouteState = RerouteState.NotTracking(lastRequestOffRouteLocation = null, rerouteCountNearDestination = 0, rerouteQuestionResult = NavigationEvent.NOUN)

    /**
     * A missing last request location counts as exceeded, so the first request is never held back;
     * distanceTo measures metres.
     */
    private fun isDistanceExceeded(start: Location?, end: Location): Boolean =
        start == null || start.distanceTo(end) > config.headingTolerance

    /**
     * Each user answer maps to one analytics call; NOUN logs nothing.
     */
    private fun reportEvent(event: NavigationEvent, payload: OffRouteDecisionPayload): Unit = when (event) {
        NavigationEvent.REROUTE_DEMANDED -> analyticsManager.logRerouteDemanded(payload.distanceToDestination, payload.accuracy)
        NavigationEvent.END_NAVIGATION -> analyticsManager.logEndNavigationChosen(payload.distanceToDestination, payload.accuracy)
        NavigationEvent.FREE_TRACKING -> analyticsManager.logFreeTrackingChosen(payload.distanceToDestination, payload.accuracy)
        NavigationEvent.NOUN -> Unit
    }

    /**
     * The on-demand offer needs the near-destination count to exceed the configured id, no
     * recorded answer, and a payload that calls for rerouting.
     */
    private fun canRerouteOnDemand(payload: OffRouteDecisionPayload): Boolean =
        state.rerouteCountNearDestination > rerouteOnDemandConfig.id && state.rerouteQuestionResult == NavigationEvent.NOUN && payload.shouldReroute()

    fun process(snapDistance: Double, payload: OffRouteDecisionPayload): OffRouteState {
        val commitTime = systemClock.getElapsedRealtime()
        // Threshold depends on the current GNSS integrity level
        val tolerance = config.getSpeed(gnssIntegrityStore.state.isSpoofed)
        var hasSnapped = snapDistance < tolerance
        // The near-destination count survives only while it is positive and the payload still
        // calls for rerouting; otherwise it becomes 0, and a drop from a positive value is logged.
        var rerouteCount = when {
            this.state.rerouteCountNearDestination == 0 || !payload.shouldReroute() -> {
                if (this.state.rerouteCountNearDestination > 0) {
                    analyticsManager.logRerouteCountReset(
                        payload.distanceToDestination,
                        payload.accuracy,
                        snapDistance
                    )
                }
                0
            }
            else -> this.state.rerouteCountNearDestination
        }

        when {
            !hasSnapped -> {
                if (this.state is RerouteState.Tracking) {
                    val startTime = commitTime - (this.state as RerouteState.Tracking).startTime
                    analyticsManager.logTimerToggle(false, startTime)
                }

                this.state = RerouteState.NotTracking(this.state.lastRequestOffRouteLocation, rerouteCount, this.state.rerouteQuestionResult)
                return OffRouteState(isOutOfRouteDriving = false, shouldRequestOffRoute = false, shouldAskUserForReroute = false, isFlightModeDriving = false)
            }

            state is RerouteState.FreeTracking -> {
                val currentState = state as RerouteState.FreeTracking
                val rerouteNotDemanded = payload.shouldReroute() && !currentState.rerouteQuestionResult.isRerouteDemanded

                val shouldReroute = when {
                    // A request is made only when the distance from the last request location is
                    // exceeded and either the payload does not call for rerouting or the recorded
                    // answer reports isRerouteDemanded; the user is asked while no answer is
                    // recorded.
                    rerouteNotDemanded || !isDistanceExceeded(currentState.lastRequestOffRouteLocation, payload.currentLocation) ->
                        false
                    else ->
                        true
                }

                if (shouldReroute) {
                    state = RerouteState.Requesting(
                        lastRequestOffRouteLocation = payload.currentLocation,
                        rerouteCountNearDestination = rerouteCount,
                        rerouteQuestionResult = currentState.rerouteQuestionResult,
                        offRouteFailedRequestCount = 0,
                        offRouteReported = false
                    )
                }

                return OffRouteState(isOutOfRouteDriving = false, shouldRequestOffRoute = shouldReroute, shouldAskUserForReroute = currentState.rerouteQuestionResult == NavigationEvent.NOUN, isFlightModeDriving = true)
            }
            state is RerouteState.NotTracking -> {
                // The first fix below tolerance starts the timer at the current clock time.
                state = RerouteState.Tracking(state.lastRequestOffRouteLocation, rerouteCount, state.rerouteQuestionResult, commitTime)
                return OffRouteState(isOutOfRouteDriving = false, shouldRequestOffRoute = false, shouldAskUserForReroute = false, isFlightModeDriving = false)
            }
            state is RerouteState.Tracking -> {
                val currentState = state as RerouteState.Tracking
                val startTime = commitTime - currentState.startTime
                // Both limits must pass: with a 5000 ms duration, a timer started at 10000 and a
                // clock of 15200, 5200 ≥ 5000 qualifies if the fix also moved far enough.
                val didExceed = startTime >= config.getDurationMillis(gnssIntegrityStore.state.isSpoofed) &&
                        isDistanceExceeded(currentState.lastRequestOffRouteLocation, payload.currentLocation)

                val didFreeTrack = canRerouteOnDemand(payload)

                if (didExceed) {
                    analyticsManager.logTimerToggle(true, startTime)

                    state = when {
                        // FreeTracking is chosen when the on-demand offer applies, or the payload
                        // calls for rerouting and the recorded answer reports
                        // isRerouteNotDemanded; otherwise Requesting anchors at the current
                        // location with zero failures.
                        didFreeTrack || (payload.shouldReroute() && currentState.rerouteQuestionResult.isRerouteNotDemanded) ->
                            RerouteState.FreeTracking(
                                currentState.lastRequestOffRouteLocation,
                                rerouteCount,
                                currentState.rerouteQuestionResult
                            )
                        else -> RerouteState.Requesting(payload.currentLocation, rerouteCount, currentState.rerouteQuestionResult, 0, false)
                    }
                }

                if (didFreeTrack) analyticsManager.logRerouteOnDemandOffered(payload.distanceToDestination, payload.accuracy, snapDistance)

                // A request is flagged only for a switch to Requesting; the offer flag can be set
                // while the timer has not yet expired, leaving the state in Tracking.
                return OffRouteState(isOutOfRouteDriving = false, shouldRequestOffRoute = didExceed && state !is RerouteState.FreeTracking, shouldAskUserForReroute = didFreeTrack, isFlightModeDriving = this.state is RerouteState.FreeTracking)
            }
            state is RerouteState.Requesting -> {
                val currentState = state as RerouteState.Requesting
                val didExceed = isDistanceExceeded(currentState.lastRequestOffRouteLocation, payload.currentLocation)

                // Once failures reach minStepCount, each call reports driving out of route, but
                // the repeated-failure event is logged just once, guarded by offRouteReported.
                val didFailMultipleFailedRequests = currentState.offRouteFailedRequestCount >= config.minStepCount
                val hasmultipleFailedRequestReported = when {
                    !didFailMultipleFailedRequests || currentState.offRouteReported -> currentState.offRouteReported
                    else -> {
                        analyticsManager.logRepeatedRerouteFailures(currentState.offRouteFailedRequestCount)
                        true
                    }
                }

                state = currentState.copy(
                    lastRequestOffRouteLocation = when {
                        // The anchor moves only when a new request is signalled, so the next
                        // request needs another move beyond headingTolerance.
                        didExceed -> payload.currentLocation
                        else -> currentState.lastRequestOffRouteLocation
                    },
                    offRouteReported = hasmultipleFailedRequestReported
                )

                return OffRouteState(isOutOfRouteDriving = didFailMultipleFailedRequests, shouldRequestOffRoute = didExceed, shouldAskUserForReroute = false, isFlightModeDriving = false)
            }
        }

        throw IllegalStateException("OffRoute detector encounter bad state")
    }

    fun onSnapResult(result: RerouteOutcome, payload: OffRouteDecisionPayload?) {
        when (result) {
            // Failures and timeouts only count while Requesting; the count feeds the minStepCount
            // check in process.
            RerouteOutcome.TIMEOUT, RerouteOutcome.FAILED -> {
                (state as? RerouteState.Requesting)?.let {
                    state = it.copy(
                        rerouteCountNearDestination = it.rerouteCountNearDestination,
                        rerouteQuestionResult = it.rerouteQuestionResult,
                        offRouteFailedRequestCount = it.offRouteFailedRequestCount + 1
                    )
                }
            }
            RerouteOutcome.SNAP -> {
                (state as? RerouteState.Requesting)?.let {
                    state = RerouteState.NotTracking(it.lastRequestOffRouteLocation, it.rerouteCountNearDestination, it.rerouteQuestionResult)
                }
            }

            // A reroute always returns to NotTracking; the near-destination count grows by one
            // when the payload calls for rerouting and is reset to 0 otherwise, including for a
            // null payload.
            RerouteOutcome.REROUTE -> {
                state = RerouteState.NotTracking(
                    lastRequestOffRouteLocation = state.lastRequestOffRouteLocation,
                    rerouteCountNearDestination = if (payload?.shouldReroute() == true) state.rerouteCountNearDestination + 1 else 0,
                    rerouteQuestionResult = state.rerouteQuestionResult
                )
            }
        }
    }

    fun setRerouteDemand(doesUserDemandReroute: NavigationEvent, payload: OffRouteDecisionPayload) {
        state = state.clone(rerouteQuestionResult = doesUserDemandReroute)
        reportEvent(doesUserDemandReroute, payload)
    }

    /**
     * Resets both the recorded answer and the near-destination count, so an on-demand offer can
     * follow only after the count grows again.
     */
    fun clearRerouteDemand() {
        state = state.clone(rerouteQuestionResult = NavigationEvent.NOUN)
        state = state.clone(rerouteCount = 0)
    }

    /**
     * Drops any timer or pending request, including its failure count, while keeping the last
     * request location, count and answer.
     */
    fun clearFlags() {
        state = RerouteState.NotTracking(state.lastRequestOffRouteLocation, state.rerouteCountNearDestination, state.rerouteQuestionResult)
    }
}
