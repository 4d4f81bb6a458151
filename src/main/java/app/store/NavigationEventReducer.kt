package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.NavigationEventStoreState
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

/**
 * The navigation event store: the route being driven, the current way, and the distance travelled
 * on each route of the session, from the route and route progress updates. It sends no codes; its
 * readers read the state when they need it.
 */
class NavigationEventReducer(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 3100),
    NavigationEventStore {

    override var state = NavigationEventStoreState()
        private set

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_START", "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                state = NavigationEventStoreState()
            }

            "ACTION_UPDATE_ROUTE" -> {
                state = state.copy(route = action.payload as DirectionsRoute)
            }

            "ACTION_UPDATE_ROUTE_PROGRESS" -> {
                val progress = action.payload as RouteProgressEntity
                val totalDistance = progress.totalDistance
                val travelled = state.distanceTraveledPerRouteMap.toMutableMap()
                progress.routeId?.let { travelled[it] = progress.distanceTraveled }
                state = state.copy(
                    currentRouteId = progress.routeId,
                    currentWayId = progress.currentWayId,
                    currentRouteTotalDistance = totalDistance?.toLong(),
                    // For example 1500 m travelled of 6000 m gives 25.
                    routeTraveledPercentage = if (totalDistance != null && totalDistance > 0.0)
                        (100 * progress.distanceTraveled / totalDistance).toInt() else 0,
                    distanceTraveledPerRouteMap = travelled
                )
            }
        }
    }
}
