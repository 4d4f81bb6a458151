/*
 * Wraps a single wait phase, starting at Idle.
 */
package app.state

data class RouteLocationWaitStoreState(
    val phase: RouteLocationWaitPhase = RouteLocationWaitPhase.Idle
) {
    /**
     * Idle and Completed always return false here.
     */
    fun isOfferUseLastKnown(): Boolean = when (val p = phase) {
        is RouteLocationWaitPhase.TimedOut -> p.offerUseLastKnown
        else -> false
    }
}
