/*
 * Dispatches ACTION_SELECT_ROUTE carrying the given Mapbox DirectionsRoute, through the
 * ActionDispatcher passed to its base class.
 */
package app.navigation2;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import app.data.repository.ActionDispatcher;

import app.action.Action;
import app.action.BaseActionCreator;

public class SelectRouteAction extends BaseActionCreator {
    public SelectRouteAction(ActionDispatcher actionDispatcher) {
        super(actionDispatcher);
    }

    public void selectRoute(DirectionsRoute route) {
        Action<DirectionsRoute> action = new Action<>("ACTION_SELECT_ROUTE", route);
        dispatch(action);
    }
}
