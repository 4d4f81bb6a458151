/*
 * Models reroute handling as a sealed set of states, each carrying the last off-route request
 * location, a reroute count near the destination and the latest reroute question result. Clone
 * lets callers change those three shared values without knowing which state they hold.
 */
package app.navigation6

import android.location.Location
import offroute.NavigationEvent

internal sealed class RerouteState {
    abstract val lastRequestOffRouteLocation: Location?
    abstract val rerouteCountNearDestination: Int
    abstract val rerouteQuestionResult: NavigationEvent

    data class NotTracking(
        override val lastRequestOffRouteLocation: Location?,
        override val rerouteCountNearDestination: Int,
        override val rerouteQuestionResult: NavigationEvent
    ) : RerouteState()
    /**
     * Has the shared fields plus the start time of this tracking phase.
     */
    data class Tracking(
        override val lastRequestOffRouteLocation: Location?,
        override val rerouteCountNearDestination: Int,
        override val rerouteQuestionResult: NavigationEvent,
        val startTime: Long
    ) : RerouteState()
    data class FreeTracking(
        override val lastRequestOffRouteLocation: Location?,
        override val rerouteCountNearDestination: Int,
        override val rerouteQuestionResult: NavigationEvent
    ) : RerouteState()
    /**
     * Unlike the other states, its location is non-null; it also counts failed off-route requests
     * and records whether off-route was reported.
     */
    data class Requesting(
        override val lastRequestOffRouteLocation: Location,
        override val rerouteCountNearDestination: Int,
        override val rerouteQuestionResult: NavigationEvent,
        val offRouteFailedRequestCount: Int,
        val offRouteReported: Boolean
    ) : RerouteState()
    /**
     * Keeps the subtype and its extra fields and replaces only the shared ones; for Requesting,
     * passing an explicit null location throws NullPointerException at the non-null assertion.
     */
    fun clone(
        location: Location? = this.lastRequestOffRouteLocation,
        rerouteCount: Int = this.rerouteCountNearDestination,
        rerouteQuestionResult: NavigationEvent = this.rerouteQuestionResult
    ): RerouteState = when (this) {
        is NotTracking -> this.copy(lastRequestOffRouteLocation = location, rerouteCountNearDestination = rerouteCount, rerouteQuestionResult = rerouteQuestionResult)
        is Tracking -> this.copy(lastRequestOffRouteLocation = location, rerouteCountNearDestination = rerouteCount, rerouteQuestionResult = rerouteQuestionResult)
        is FreeTracking -> this.copy(lastRequestOffRouteLocation = location, rerouteCountNearDestination = rerouteCount, rerouteQuestionResult = rerouteQuestionResult)
        is Requesting -> this.copy(lastRequestOffRouteLocation = location!!, rerouteCountNearDestination = rerouteCount, rerouteQuestionResult = rerouteQuestionResult)
    }
}
