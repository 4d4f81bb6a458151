/*
 * Turns navigation end, store reset, route and route progress events into dispatched actions. End
 * events carry the clock's time at the call, and the others carry the route, the route progress or
 * Unit.
 */
package app.navigation.route

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.action.UseCase
import app.session.Clock
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

internal class NavigationStateActor(
    dispatcher: ActionDispatcher,
    private val systemClockProvider: Clock,
) : UseCase(dispatcher) {
    fun sendEndEvents() {
        execute(BaladAction("ACTION_SEND_NAVIGATION_END_EVENTS", systemClockProvider.now()))
    }

    fun resetStoresState() {
        execute(BaladAction("ACTION_RESET_NAVIGATION_STORES_STATE", Unit))
    }

    fun sendRouteUpdate(route: DirectionsRoute) {
        execute(BaladAction("ACTION_UPDATE_ROUTE", route))
    }

    fun sendRouteProgressUpdate(routeProgress: RouteProgressEntity) {
        execute(BaladAction("ACTION_UPDATE_ROUTE_PROGRESS", routeProgress))
    }
}
