/*
 * Models the navigator as one of four states: idle, holding only a location, holding a route, or
 * running with that route plus the last location, snap score, remaining leg distance, step index
 * and a mutable set of voice instructions.
 */
package app.navigation6

import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.VoiceInstructions

internal sealed class NavigatorState {

    data class WithRoute internal constructor(
        val directionsRoute: DirectionsRoute,
        val legIndex: Int,
        val navigatorRoute: RoutePoints,
    ) : NavigatorState() {

        /**
         * Evaluated at construction, so a route with null legs or an out-of-range legIndex throws
         * when the state is built.
         */
        val leg =  directionsRoute.legs()!![legIndex]
    }

    data class WithLocation internal constructor(
        val lastLocation: Location,
    ) : NavigatorState()

    data class Running internal constructor(
        val route: WithRoute,
        val lastLocation: Location,
        val lastRawSnapScore: Double,
        val legRemaining: Double?,
        val lastStepIndex: Int?,
        val lastStepVoiceInstructions: MutableSet<VoiceInstructions>,
    ) : NavigatorState()

    object Idle : NavigatorState()
}
