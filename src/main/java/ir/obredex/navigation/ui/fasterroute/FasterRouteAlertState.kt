/*
 * Models the faster-route banner as either shown, holding the current progress and a candidate
 * route, or dismissed.
 */
package ir.obredex.navigation.ui.fasterroute

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

internal sealed class FasterRouteAlertState {

    class ShowAlert(val currentRoute: RouteProgressEntity, val newRoute: DirectionsRoute) :
        FasterRouteAlertState()

    object Dismissed : FasterRouteAlertState()
}
