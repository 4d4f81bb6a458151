/*
 * Draws alternative route previews on a Mapbox map and reports which one the user picks. A
 * PreviewController holds the routes and the selected index, and a ClickHandler registered as a
 * map click listener turns clicks into selections. When the style finishes loading, both are
 * rebuilt and the saved routes are redrawn with the saved index. Lifecycle start and stop add and
 * remove the click and style listeners, with two flags preventing double registration.
 */
package ir.obredex.presentation.routing.maproute;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import app.data.repository.NavigationRepositories;

/**
 * Shows route previews on a {@link MapboxMap} and lets the user pick one of them by clicking.
 */
public class BaladPreviewNavigationMapRoute implements LifecycleObserver {


  private MapView.OnDidFinishLoadingStyleListener styleLoadListener;
  /**
   * Kept here so a rebuilt ClickHandler gets the same listener after a style reload.
   */
  private routeselection.RouteSelectedListener routeSelectedListener;
  private final MapboxMap mapboxMap;
  private final MapView mapView;

  private PreviewController previewController;
  private ClickHandler clickHandler;

  private NavigationRepositories analyticsManager;
  private final String profile;
  private boolean clickListenerAdded = false;
  private boolean styleListenerAdded = false;


  public BaladPreviewNavigationMapRoute(MapView mapView,
                                        MapboxMap mapboxMap,
                                        NavigationRepositories analyticsManager,
                                        String profile) {
    this.mapView = mapView;
    this.mapboxMap = mapboxMap;
    this.analyticsManager = analyticsManager;
    this.profile = profile;

    previewController = new PreviewController(mapboxMap, profile, analyticsManager);
    clickHandler = new ClickHandler(previewController, analyticsManager);

    createStyleListener();


    addListeners();
  }


  private void addListeners() {
    if (!clickListenerAdded) {
      mapboxMap.addOnMapClickListener(clickHandler);
      clickListenerAdded = true;
    }
    if (!styleListenerAdded) {
      mapView.addOnDidFinishLoadingStyleListener(styleLoadListener);
      styleListenerAdded = true;
    }
  }

  /**
   * The old handler is removed from the map before the new one is added, so only the new
   * controller receives clicks.
   */
  private void replaceClickListener() {
    previewController = new PreviewController(mapboxMap, profile, analyticsManager);

    mapboxMap.removeOnMapClickListener(clickHandler);

    clickHandler = new ClickHandler(previewController, analyticsManager);
    if (routeSelectedListener != null) {
      clickHandler.setRouteSelectedListener(routeSelectedListener);
    }
    mapboxMap.addOnMapClickListener(clickHandler);
  }

  private void createStyleListener() {
    styleLoadListener =
            () -> onStyleLoaded();
  }

  // After a style reload the previews are drawn again with the previous selection.
  private void onStyleLoaded() {
    // Routes and index must be read before replaceClickListener, which swaps in a fresh
    // PreviewController.
    List<DirectionsRoute> list = previewController.getRoutes();
    int selectedIndex = previewController.getSelectedIndex();
    replaceClickListener();
    previewController.drawRoutes(list, selectedIndex);
  }

  private void removeListeners() {
    if (clickListenerAdded) {
      mapboxMap.removeOnMapClickListener(clickHandler);
      clickListenerAdded = false;
    }

    if (styleListenerAdded) {
      mapView.removeOnDidFinishLoadingStyleListener(styleLoadListener);
      styleListenerAdded = false;
    }
  }


  public void setRoutes(List<DirectionsRoute> routes) {
    previewController.setRoutes(routes);
  }

  public void clearPreview() {
    previewController.clearRoutes();
  }

  /**
   * Stored for later rebuilds and also passed to the current handler.
   */
  public void setRouteSelectedListener(routeselection.RouteSelectedListener listener) {
    this.routeSelectedListener = listener;
    clickHandler.setRouteSelectedListener(listener);
  }

  public void selectRoute(int i) {
    List<DirectionsRoute> routes = previewController.getRoutes();
    // Indexes outside 0 to size minus one are ignored; with three routes, 3 or -1 return without
    // any change.
    if (i < 0 || i >= routes.size()) {
      return;
    }
    // The listener is told, and the change logged, only when updatePrimaryRoute returns true;
    // analytics is logged only if a listener is set.
    if (previewController.updatePrimaryRoute(i)) {
      if (routeSelectedListener != null) {
        DirectionsRoute route = routes.get(i);
        routeSelectedListener.onRouteSelected(route);


        if (analyticsManager != null) {
          analyticsManager.logRouteSelected("OuterChange", i);
        }
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    addListeners();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStop() {
    removeListeners();
  }

}
