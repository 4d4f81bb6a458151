/*
 * Builds faster-route alert actions and hands them to the dispatcher through BaseActionCreator's
 * dispatch. Hiding sends ACTION_FASTER_ROUTE_ALERT_HIDE with the given boolean as payload. Showing
 * sends ACTION_FASTER_ROUTE_ALERT_SHOW with a pair holding the current route progress first and
 * the offered route second.
 */
package navigation.fasterroute

import app.action.BaladAction
import app.action.BaseActionCreator
import com.mapbox.api.directions.v5.models.DirectionsRoute
import app.data.repository.ActionDispatcher
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

class FasterRouteAlertActionCreator(dispatcher: ActionDispatcher) :
    BaseActionCreator(dispatcher) {

    fun hideFasterRouteAlert(isNavigationAlertHidden: Boolean) {
        dispatch(
            BaladAction(
                "ACTION_FASTER_ROUTE_ALERT_HIDE",
                isNavigationAlertHidden
            )
        )
    }

    fun showFasterRouteAlert(
        currentRoute: RouteProgressEntity,
        newRoute: DirectionsRoute
    ) {
        dispatch(
            BaladAction(
                "ACTION_FASTER_ROUTE_ALERT_SHOW",
                Pair(currentRoute, newRoute)
            )
        )
    }

}
