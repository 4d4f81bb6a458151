package ir.obredex.navigation.ui.fasterroute

/**
 * Whether the faster-route question shows, with the time it saves (seconds) and its distance (meters).
 */
sealed class FasterRouteState {
    data class Shown(val timeSaving: Double, val distance: Double) : FasterRouteState()

    object Hidden : FasterRouteState()
}
