/*
 * Turns guidance calls into dispatched actions. A new location goes through the
 * RouteProgressTracker2 and the resulting progress is dispatched. Start, update and finish
 * dispatch their route or flag directly. The tracker reads its route on every location, so
 * setRoute must run before onNewLocation.
 */
package app.obrinix

import android.location.Location
import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute

class PtGuidanceActor(dispatcher: ActionDispatcher) : BaseActionCreator(dispatcher) {
    private var tracker: RouteProgressTracker2 = RouteProgressTracker2()

    fun onNewLocation(location: Location) {
        val routeProgress = tracker.computeProgress(location)
        dispatch(BaladAction("ACTION_NEW_PT_ROUTE_PROGRESS", routeProgress))
    }

    /**
     * A non-null route is set on the tracker before reset, so the next location is measured
     * against it from leg 0, step 0. A null route keeps the tracker's previous route.
     */
    fun finishRoute(directionsRoute: PtDirectionsRoute?, byUser: Boolean = false) {
        directionsRoute?.let { setRoute(it) }
        tracker.reset()
        dispatch(BaladAction("ACTION_FINISH_PT_TURN_BY_TURN", byUser))
    }

    fun startRoute(routeEntity: PtRouteEntity) {
        dispatch(BaladAction("ACTION_START_PT_TURN_BY_TURN", routeEntity))
    }

    fun updateRoute(routeEntity: PtRouteEntity) {
        dispatch(BaladAction("ACTION_UPDATE_PT_ROUTE", routeEntity))
    }

    fun setRoute(route: PtDirectionsRoute) {
        tracker.setRoute(route)
    }
}
