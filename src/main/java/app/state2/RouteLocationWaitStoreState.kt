/*
 * Wraps the current location-wait phase, which starts as Idle.
 */
package app.state2

data class RouteLocationWaitStoreState(
    val phase: RouteLocationWaitPhase = RouteLocationWaitPhase.Idle,
) {
    /**
     * Idle, Searching and a TimedOut without the offer all give false.
     */
    val isTimedOutUsingLastKnown: Boolean
        get() = (phase as? RouteLocationWaitPhase.TimedOut)?.offerUseLastKnown == true
}
