/*
 * Compares the current route's remaining time with an offered new route and exposes the result
 * through NavigationProgressSource under differently named properties: stepIndex is the percent,
 * stepDistance the difference and isRerouting the manual-rejection flag. run handles only the
 * reset action. setRouteFlag and updateRouteProgress must be called directly, and they replace
 * state without calling sendWithCode, so no change is signalled for them. hasRoute is true exactly
 * while newRoute is set.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.state2.FasterRouteStoreState
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

/**
 * Holds progress data of the current and the new route. Apart from the reset action,
 * it is updated through [setRouteFlag] and [updateRouteProgress].
 */
class NavigationStore2(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 6900), NavigationProgressSource {

    private var state = FasterRouteStoreState()

    override val stepIndex: Int
        get() = state.timeDiffPercent

    override val routeProgress: RouteProgressEntity?
        get() = state.currentRoute

    override val hasRoute: Boolean
        get() = state.newRoute != null

    override val stepDistance: Double
        get() = state.timeDiff

    override val isRerouting: Boolean
        get() = state.isFasterRouteRejectedManually

    override val route: DirectionsRoute?
        get() = state.newRoute

    override val legDuration: Double
        get() = state.currentFirstStepRemaining

    override val stepDuration: Double
        get() = state.newFirstStepRemaining

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> state = FasterRouteStoreState()
        }
    }


    /**
     * Drops both routes, so hasRoute turns false, and stores the Boolean payload as the
     * manual-rejection flag; the numeric fields keep their last values.
     */
    fun setRouteFlag(baladActions: BaladAction<*>) {
        state = state.copy(
            currentRoute = null,
            newRoute = null,
            isFasterRouteRejectedManually = baladActions.payload as Boolean
        )
    }

    fun updateRouteProgress(baladActions: BaladAction<*>) {
        val (newRouteProgress, newRoute) = baladActions.payload as Pair<RouteProgressEntity, DirectionsRoute>

        // Example: 600 remaining on the current leg against a new-leg duration of 480 gives
        // timeDiff 120 and timeDiffPercent 125. A zero new duration makes the ratio infinite,
        // which toInt turns into Int.MAX_VALUE. A null legs() or duration(), or an empty leg or
        // step list, throws.
        val currentTotalRemaining = newRouteProgress.legDurationRemaining
        val newTotalRemaining = newRoute.legs()!![0].duration()!!
        val currentFirstStepRemaining = newRouteProgress.stepDurationRemaining
        val diff = (currentTotalRemaining - newTotalRemaining)
        val diffPercent = ((currentTotalRemaining / newTotalRemaining) * 100).toInt()
        state = state.copy(
            currentRoute = newRouteProgress,
            newRoute = newRoute,
            timeDiff = diff,
            timeDiffPercent = diffPercent,
            currentFirstStepRemaining = currentFirstStepRemaining,
            newFirstStepRemaining = newRoute.legs()!!.first().steps()!!.first()!!.duration()
        )
    }
}
