/*
 * Keeps the latest comparison between the route being followed and a proposed faster route, read
 * through RouteProgressState. updateRouteProgress stores both routes and derives the time
 * differences, userRejectedFasterRoute drops both routes, and run resets everything on the reset
 * action. Each change replaces the state with a copy, so getters return whatever the last call
 * stored.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.FasterRouteStoreState
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

class NavigationRouteStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 6900),
    RouteProgressState {

    private var state = FasterRouteStoreState()

    override fun getRouteProgress(): RouteProgressEntity? = state.currentRoute

    override fun getRoute(): DirectionsRoute? = state.newRoute

    /**
     * Returns the flag set by userRejectedFasterRoute rather than a computed off-route check.
     */
    override fun isOffRoute(): Boolean = state.isFasterRouteRejectedManually

    /**
     * These four getters return values derived in updateRouteProgress; after a rejection they keep
     * their last values until a reset.
     */
    override fun getLegProgressPercent(): Int = state.timeDiffPercent

    override fun getStepDistanceRemaining(): Double = state.timeDiff

    override fun getLegDuration(): Double = state.currentFirstStepRemaining

    override fun getStepDuration(): Double = state.newFirstStepRemaining

    /**
     * False after a rejection or reset, true after any progress update.
     */
    override fun hasRoute(): Boolean = state.newRoute != null

    // The faster route's start, end, length and duration.
    override fun getOrigin(): Point? = state.newRoute?.routeOptions()?.coordinates()?.firstOrNull()

    override fun getDestination(): Point? = state.newRoute?.routeOptions()?.coordinates()?.lastOrNull()

    override fun getDistance(): Double? = state.newRoute?.distance()

    override fun getDuration(): Double? = state.newRoute?.duration()

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                // Other action types are ignored; the reset sets every field back to the
                // FasterRouteStoreState defaults.
                state = FasterRouteStoreState()
            }
        }
    }

    fun userRejectedFasterRoute(baladActions: BaladAction<*>) {
        // The payload must be a Boolean or the cast throws.
        val isOffRoute = baladActions.payload as Boolean
        state = state.copy(
            newRoute = null,
            currentRoute = null,
            isFasterRouteRejectedManually = isOffRoute
        )
    }

    fun updateRouteProgress(baladActions: BaladAction<*>) {
        // The payload must be a Pair, and the new route needs at least one leg with at least one
        // step, or the !! or index access throws. For example, 600 s remaining against a 480 s
        // first leg gives timeDiff 120 and timeDiffPercent 125; a zero-duration leg makes the
        // percent Int.MAX_VALUE.
        val (routeProgress, route) = baladActions.payload as Pair<RouteProgressEntity, DirectionsRoute>
        state = state.copy(
            currentRoute = routeProgress,
            newRoute = route,
            // Remaining time on the current route minus the duration of the new route's first leg
            timeDiff = routeProgress.legDurationRemaining -
                    route.legs()!![0].duration()!!,
            // Remaining time on the current route as a percentage of the new route's first leg duration
            timeDiffPercent = (100 * (routeProgress.legDurationRemaining /
                    route.legs()!![0].duration()!!)).toInt(),
            newFirstStepRemaining = route.legs()!!.first().steps()!!.first()!!.duration(),
            currentFirstStepRemaining = routeProgress.stepDurationRemaining
        )
    }
}
