package app.navigation5;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Callback to report when a route has been selected.
 */
public interface RouteSelectionListener {
    /**
     * RouteClickHandler and RouteMapObserver call this after the selected index has changed.
     */
    void onRouteSelected(DirectionsRoute selectedRoute);
}
