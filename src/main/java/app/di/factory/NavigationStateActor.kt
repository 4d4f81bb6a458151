/*
 * Turns navigation state changes into store actions: a reset of the navigation stores, and
 * end-of-navigation events stamped with elapsed realtime. It also sends the current route and its
 * progress, each passed through unchanged as the payload.
 */
package app.di.factory

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.receivers.ElapsedRealtimeSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

class NavigationStateActor(
    dispatcher: ActionDispatcher,
    private val systemClockProvider: ElapsedRealtimeSource
) : BaseActionCreator(dispatcher) {

    fun resetStoresState() {
        dispatch(StoreAction("ACTION_RESET_NAVIGATION_STORES_STATE", Unit))
    }

    /**
     * The timestamp is taken when this is called, not when the action is handled.
     */
    fun sendEndEvents() {
        dispatch(
            StoreAction(
                "ACTION_SEND_NAVIGATION_END_EVENTS",
                systemClockProvider.getElapsedRealtime()
            )
        )
    }

    fun updateRoute(route: DirectionsRoute) {
        dispatch(StoreAction("ACTION_UPDATE_ROUTE", route))
    }

    fun updateRouteProgress(routeProgress: RouteProgressEntity) {
        dispatch(StoreAction("ACTION_UPDATE_ROUTE_PROGRESS", routeProgress))
    }
}
