/*
 * Connects route drawing and click selection to a MapView and its MapboxMap across lifecycle
 * changes. The constructor builds a RouteDisplayManager for the source named by styleName, plus a
 * RouteClickHandler, then attaches a click listener and a style-loaded listener. onStart and
 * onStop attach and detach these listeners, with flags preventing double registration. When a
 * style finishes loading, the manager and click handler are rebuilt, and the previous routes and
 * selected index are applied to the new pair.
 */
package app.navigation5;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import app.data.repository.NavigationRepositories;

/**
 * Lifecycle-aware observer for the map and navigation route provider.
 */
public class RouteMapObserver implements DefaultLifecycleObserver {

    private final MapView mapView;
    private final MapboxMap mapboxMap;

    private RouteDisplayManager routeManager;

    private RouteClickHandler clickHandler;
    private NavigationRepositories logger;
    private final String styleName;

    private RouteSelectionListener routeSelectionListener;

    private MapView.OnDidFinishLoadingStyleListener styleLoadedListener;

    /**
     * These flags track registration so that repeated resume or pause calls add or remove each
     * listener at most once.
     */
    private boolean clickListenerAttached = false;
    private boolean styleListenerAttached = false;

    public RouteMapObserver(
            MapView mapView,
            MapboxMap mapboxMap,
            NavigationRepositories logger,
            String styleName) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
        this.logger = logger;
        this.styleName = styleName;

        this.routeManager = new RouteDisplayManager(mapboxMap, styleName, logger);
        this.clickHandler = new RouteClickHandler(this.routeManager, logger);

        createStyleListener();
        attachListeners();
    }

    private void attachListeners() {
        if (!clickListenerAttached) {
            mapboxMap.addOnMapClickListener(clickHandler);
            clickListenerAttached = true;
        }

        if (!styleListenerAttached) {
            mapView.addOnDidFinishLoadingStyleListener(styleLoadedListener);
            styleListenerAttached = true;
        }
    }

    private void recreateManager() {
        routeManager = new RouteDisplayManager(mapboxMap, styleName, logger);
        // The old handler points at the old manager, so it is removed and replaced; the click flag
        // is left unchanged.
        mapboxMap.removeOnMapClickListener(clickHandler);

        clickHandler = new RouteClickHandler(routeManager, logger);
        // Reapplies the stored listener so selection callbacks keep working after the rebuild.
        clickHandler.setSelectionListener(routeSelectionListener);
        mapboxMap.addOnMapClickListener(clickHandler);
    }

    private void createStyleListener() {
        this.styleLoadedListener = this::reloadRoutes;
    }

    private void reloadRoutes() {
        // Captured before recreateManager because the new manager starts empty; the new manager
        // copies this list in setRoutes.
        List<DirectionsRoute> routes = routeManager.getRoutes();
        int selectedIndex = routeManager.getSelectedIndex();

        // The new manager's stopped flag starts false, so it draws again even if stop was called
        // before.
        recreateManager();

        routeManager.setRoutesAndSelect(routes, selectedIndex);
    }

    private void detachListeners() {
        if (clickListenerAttached) {
            mapboxMap.removeOnMapClickListener(clickHandler);
            clickListenerAttached = false;
        }

        if (styleListenerAttached) {
            mapView.removeOnDidFinishLoadingStyleListener(styleLoadedListener);
            styleListenerAttached = false;
        }
    }

    public void setRoutes(List<DirectionsRoute> routes) {
        routeManager.setRoutes(routes);
    }

    public void stop() {
        routeManager.stop();
    }

    public void resume() {
        attachListeners();
    }

    public void pause() {
        detachListeners();
    }

    public void setRouteSelectionListener(RouteSelectionListener listener) {
        this.routeSelectionListener = listener;
        // Also stored so that recreateManager can hand it to the next click handler.
        clickHandler.setSelectionListener(listener);
    }

    /**
     * Manually select a route from outside the map.
     * If the index is out of range or there is no change, the listener will not be triggered.
     */
    public void selectRoute(int index) {
        List<DirectionsRoute> routes = routeManager.getRoutes();

        // An index equal to the route count passes this check, but RouteDisplayManager.selectRoute
        // rejects it, so nothing happens.
        boolean isValid = index >= 0 && index <= routes.size();
        if (!isValid) {
            return;
        }

        boolean routeChanged = routeManager.selectRoute(index);
        if (routeChanged && routeSelectionListener != null) {
            routeSelectionListener.onRouteSelected(routes.get(index));

            // Logged only when a listener exists, as in RouteClickHandler.
            if (logger != null) {
                logger.setCount("OuterChange", index);
            }
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        resume();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        pause();
    }
}
