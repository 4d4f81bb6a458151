/*
 * Three phases of a route location wait, where only a timeout carries data.
 */
package app.state

sealed class RouteLocationWaitPhase {
    object Idle : RouteLocationWaitPhase()

    data class TimedOut(val offerUseLastKnown: Boolean) : RouteLocationWaitPhase()

    object Completed : RouteLocationWaitPhase()
}
