/*
 * Keeps a navigation route line on a Mapbox map in step with route progress and style reloads. The
 * constructor builds a renderer for waypoints, features and labels, plus a line updater that a
 * progress listener drives from the navigation engine. A style-load listener rebuilds the updater
 * and progress listener whenever the map style finishes loading. Lifecycle start and stop attach
 * and detach both listeners, and a flag keeps the style listener from being registered twice.
 */
package ir.obredex.navigation.ui.route;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;
import ir.obredex.navigation.core.navigation.NavigationEngine;

import java.util.List;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import app.data.repository.NavigationRepositories;

/**
 * Draws the navigation route on a {@link MapboxMap} and ties its listeners to the lifecycle.
 */
public class BaladNavigationMapRoute implements LifecycleObserver {

  private MapView.OnDidFinishLoadingStyleListener styleLoadListener;
  private ProgressListener progressListener;
  private final MapboxMap mapboxMap;
  private final MapView mapView;
  private final int routeId;

  private RouteRenderer routeRenderer;
  private RouteLineUpdater routeLineUpdater;

  private NavigationEngine navigation;
  private NavigationRepositories eventLogger;

  private String apiKey;
  private String routeProfile;
  /**
   * True while styleLoadListener is registered on mapView; guards against adding or removing it
   * twice.
   */
  private boolean styleListenerAdded = false;

  public BaladNavigationMapRoute(
      NavigationEngine navigation,
      MapView mapView,
      MapboxMap mapboxMap,
      int belowLayerId,
      String apiKey,
      String routeProfile,
      NavigationRepositories eventLogger) {
    this.routeId = belowLayerId;
    this.apiKey = apiKey;
    this.routeProfile = routeProfile;
    this.mapView = mapView;
    this.mapboxMap = mapboxMap;
    this.navigation = navigation;
    this.eventLogger = eventLogger;

    this.routeRenderer = new RouteRenderer(mapboxMap, apiKey, routeProfile, eventLogger);
    this.routeLineUpdater = new RouteLineUpdater(mapView, mapboxMap);
    this.progressListener = new ProgressListener(routeLineUpdater);

    // The style listener must be created first, or attachListeners would register a field that is
    // still null.
    createStyleListener();
    attachListeners();
  }

  /**
   * Static entry point the style listener uses to rebuild the route line on the given instance.
   */
  static void resetRoute(BaladNavigationMapRoute baladNavigationMapRoute) {
    baladNavigationMapRoute.recreateRouteLine();
  }


  /**
   * The progress listener is added only when an engine is set, and it has no guard flag of its own
   * like the style listener has.
   */
  private void attachListeners() {
    if (navigation != null) {
      navigation.addProgressChangeListener(progressListener);
    }

    if (!styleListenerAdded) {
      mapView.addOnDidFinishLoadingStyleListener(styleLoadListener);
      styleListenerAdded = true;
    }
  }

  private void createStyleListener() {
    styleLoadListener =
        new MapView.OnDidFinishLoadingStyleListener() {
          @Override
          public void onDidFinishLoadingStyle() {
            resetRoute(BaladNavigationMapRoute.this);
          }
        };
  }

  // A reloaded style drops the old route line, so a new updater is built for it.
  private void recreateRouteLine() {
    routeLineUpdater = new RouteLineUpdater(mapView, mapboxMap);
    if (navigation != null) {
      // The old listener is removed before the new one is added so the engine stops driving the
      // dropped updater.
      navigation.removeProgressChangeListener(progressListener);
    }
    progressListener = new ProgressListener(routeLineUpdater);
    if (navigation != null) {
      navigation.addProgressChangeListener(progressListener);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onStop() {
    detachListeners();
  }

  private void detachListeners() {
    if (navigation != null) {
      navigation.removeProgressChangeListener(progressListener);
    }

    if (styleListenerAdded) {
      mapView.removeOnDidFinishLoadingStyleListener(styleLoadListener);
      styleListenerAdded = false;
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    attachListeners();
  }

  public void addWaypoint(LatLng waypoint, String label) {
    routeRenderer.addWaypoint(waypoint, label);
  }

  /**
   * The argument is dereferenced directly, so it must not be null; the listener is not removed
   * from any previous engine here.
   */
  public void setNavigation(NavigationEngine navigation) {
    this.navigation = navigation;
    navigation.addProgressChangeListener(progressListener);
  }

  public void setFeatures(List<Feature> features) {
    routeRenderer.setFeatures(features);
  }

  public void setRouteDetails(List<RouteDetailsItem> routeDetails) {
    routeRenderer.setRouteDetails(routeDetails);
  }

  /**
   * Clears both the renderer's state and the line drawn by the current updater.
   */
  public void clearRoute() {
    routeRenderer.clear();
    routeLineUpdater.clearRouteLine();
  }

  public void setLabel(String label) {
    routeRenderer.setLabel(label);
  }

  public void updateRouteLine(List<Point> routePoints, LatLng progressPoint) {
    routeRenderer.updateRouteLine(routePoints, progressPoint);
  }

  /**
   * Passes the progress straight to the current listener with null as the first argument; a null
   * progress is ignored.
   */
  public void onProgress(RouteProgress progress) {
    if (progress == null) return;
    progressListener.onProgressChange(null, progress);
  }

}
