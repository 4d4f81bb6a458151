/*
 * Off-route flags. A reroute is needed when out-of-route driving or an off-route request is
 * flagged.
 */
package offroute

data class OffRouteState(
    val isOutOfRouteDriving: Boolean,
    val shouldRequestOffRoute: Boolean,
    val shouldAskUserForReroute: Boolean,
    val isFlightModeDriving: Boolean
) {
    val isRerouteNeeded: Boolean
        get() = isOutOfRouteDriving || shouldRequestOffRoute
}
