/*
 * Models the phases of waiting for a location before routing.
 */
package app.state2

sealed class RouteLocationWaitPhase {

    /** Initial phase. */
    object Idle : RouteLocationWaitPhase()

    object Searching : RouteLocationWaitPhase()

    /**
     * The flag says whether falling back to the last known location is offered.
     */
    data class TimedOut(val offerUseLastKnown: Boolean) : RouteLocationWaitPhase()
}
