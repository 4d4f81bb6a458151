/*
 * Owns the route layer manager and the arrow controller for one map and keeps the arrow controller
 * fed with route progress. Route, feature and waypoint calls pass straight to RouteLayerManager.
 * Progress reaches the arrow controller through a LocationUpdateAdapter registered with the
 * navigator, or through onLocation. onStart and onStop register and unregister the adapter and the
 * style-load listener. Each finished style load replaces the arrow controller and its adapter.
 */
package app.navigation.arrow;

import app.data.repository.NavigationRepositories;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;
import ir.obredex.navigation.core.navigation.Navigator;

import java.util.List;

public class RouteMapPresenter implements DefaultLifecycleObserver {
  private RouteLayerManager routeLayers;
  private LocationUpdateAdapter locationAdapter;
  private final MapboxMap mapboxMap;
  private final MapView mapView;
  private final int mapPadding;
  private String primaryLayerId;
  private String routeSourceId;
  private NavigationRepositories eventsTracker;
  private Navigator navigator;
  /**
   * Replaced on every style load, while routeLayers keeps the layers and sources found at
   * construction.
   */
  private ArrowLayerController routeSource;
  private MapView.OnDidFinishLoadingStyleListener styleListener;
  /**
   * Keeps repeated attach or detach calls from adding or removing the style listener more than
   * once.
   */
  private boolean styleListening = false;

  public RouteMapPresenter(
      Navigator navigator,
      MapView mapView,
      MapboxMap mapboxMap,
      int mapPadding,
      String primaryLayerId,
      String routeSourceId,
      NavigationRepositories navigatorEventsTracker
  ) {
    this.mapPadding = mapPadding;
    this.primaryLayerId = primaryLayerId;
    this.routeSourceId = routeSourceId;
    this.mapView = mapView;
    this.mapboxMap = mapboxMap;
    this.navigator = navigator;
    this.eventsTracker = navigatorEventsTracker;
    this.routeLayers =
        new RouteLayerManager(mapboxMap, primaryLayerId, routeSourceId, navigatorEventsTracker);
    this.routeSource = new ArrowLayerController(mapView, mapboxMap);
    this.locationAdapter = new LocationUpdateAdapter(routeSource);
    createStyleListener();
    // Registering here makes the adapter live before the first onStart.
    attachNavigator();
  }

  private void attachNavigator() {
    if (navigator != null) navigator.registerLocationListener(locationAdapter);
    if (!styleListening) {
      mapView.addOnDidFinishLoadingStyleListener(styleListener);
      styleListening = true;
    }
  }

  private void createStyleListener() {
    // A reloaded style needs a fresh arrow controller.
    styleListener = new MapView.OnDidFinishLoadingStyleListener() {
      @Override
      public void onDidFinishLoadingStyle() {
        rebuildSource();
      }
    };
  }

  /**
   * The old adapter must be unregistered before the field is overwritten; once it is replaced,
   * nothing here refers to it, so it would keep feeding the discarded controller.
   */
  private void rebuildSource() {
    this.routeSource = new ArrowLayerController(mapView, mapboxMap);
    if (navigator != null) navigator.unregisterLocationListener(locationAdapter);
    this.locationAdapter = new LocationUpdateAdapter(routeSource);
    if (navigator != null) navigator.registerLocationListener(locationAdapter);
  }

  private void detachNavigator() {
    if (navigator != null) navigator.unregisterLocationListener(locationAdapter);
    if (styleListening) {
      mapView.removeOnDidFinishLoadingStyleListener(styleListener);
      styleListening = false;
    }
  }

  public void addWaypoint(LatLng latLng, String customId) {
    routeLayers.addWaypoint(latLng, customId);
  }

  /**
   * Moves the current adapter from the previous navigator, if any, to the new one.
   */
  public void setNavigator(Navigator navigator) {
    if (this.navigator != null) this.navigator.unregisterLocationListener(locationAdapter);
    this.navigator = navigator;
    navigator.registerLocationListener(locationAdapter);
  }

  public void setFeatures(List<Feature> routeFeatures) {
    routeLayers.setFeatures(routeFeatures);
  }

  public void setRoutes(List<RouteDetailsItem> routes) {
    routeLayers.setRoutes(routes);
  }

  /**
   * Nothing in this class resumes the layer manager after stop(), so later route, feature and
   * waypoint calls leave the route source unchanged.
   */
  public void clearRoutes() {
    routeLayers.stop();
    routeSource.suppress();
  }

  public void attach() {
    attachNavigator();
  }

  public void detach() {
    detachNavigator();
  }

  public void removeWaypoint(String customId) {
    routeLayers.removeWaypoint(customId);
  }

  public void updateConsumedRoute(List<Point> routePoints, LatLng currentLocation) {
    routeLayers.updateConsumedRoute(routePoints, currentLocation);
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    attach();
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    detach();
  }

  /**
   * Goes through the current adapter directly; the null location is fine because the adapter reads
   * only the route progress.
   */
  public void onLocation(RouteProgress routeProgress) {
    if (routeProgress != null) {
      locationAdapter.onLocationChanged(null, routeProgress);
    }
  }
}
