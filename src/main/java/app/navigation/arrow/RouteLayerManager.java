/*
 * Publishes route geometry to a map's GeoJSON sources and toggles the layers that draw it.
 * setRoutes and setFeatures replace what the route source holds. addWaypoint and removeWaypoint
 * edit a copy of routeCollection, the last published collection, and publish it again, so they do
 * nothing until a route publish has succeeded. Every write to the route source goes through
 * applyCollection, which stores the collection, writes it and reports timing and feature count to
 * the repository. After stop(), writes to both sources are dropped.
 */
package app.navigation.arrow;

import app.pool.Pair2;

import app.data.repository.NavigationRepositories;
import app.navigation4.RouteSnapper;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Coordinates updates for the route layers, the consumed overlay, and any auxiliary route features.
 * This class centralizes how GeoJSON collections are published to the individual sources that
 * render the routes, consumed path, and user-added waypoints.
 */
class RouteLayerManager {
  private final NavigationRepositories routeListener;
  private final List<Layer> primaryLayers = new ArrayList<>();
  private final List<Layer> consumedLayers = new ArrayList<>();
  private final GeoJsonSource primarySource;
  private final GeoJsonSource consumedSource;
  /**
   * Set only by stop() and never cleared in this class; while true, applyCollection and
   * updateConsumedRoute return without touching the map.
   */
  private boolean paused = false;
  /**
   * Null until a publish succeeds, and reset at the start of each setRoutes and setFeatures.
   */
  private FeatureCollection routeCollection;

  RouteLayerManager(
      MapboxMap mapboxMap,
      String primaryLayerId,
      String routeSourceId,
      NavigationRepositories navigatorEventsTracker
  ) {
    this.routeListener = navigatorEventsTracker;
    // Layers are classified once, by id prefix; because of the else-if, a layer matching both
    // prefixes counts only as a primary layer.
    for (Layer layer : mapboxMap.getStyle().getLayers()) {
      if (layer.getId().startsWith(primaryLayerId)) primaryLayers.add(layer);
      else if (layer.getId().startsWith("navigation_consumed_route")) {
        consumedLayers.add(layer);
      }
    }
    primarySource = (GeoJsonSource) mapboxMap.getStyle().getSource(routeSourceId);
    consumedSource =
        (GeoJsonSource) mapboxMap.getStyle().getSource("navigation_consumed_route");
  }

  private void clearRouteCollection() {
    this.routeCollection = null;
  }

  /**
   * Routes whose feature collection is null are skipped. If several routes are selected, the last
   * one wins and the earlier ones are dropped; if none is selected, the second element is null.
   */
  private Pair2<List<FeatureCollection>, FeatureCollection> collectRoutes(
      List<RouteDetailsItem> routes
  ) {
    List<FeatureCollection> alternativeFeatures = new ArrayList<>();
    FeatureCollection primaryFeatures = null;
    for (RouteDetailsItem alternativeRoute : routes) {
      FeatureCollection routeFeatures = alternativeRoute.getRoute().featureCollection();
      if (routeFeatures == null) {
        continue;
      }

      if (alternativeRoute.getSelected()) {
        primaryFeatures = routeFeatures;
      } else {
        alternativeFeatures.add(routeFeatures);
      }
    }
    return new Pair2<>(alternativeFeatures, primaryFeatures);
  }

  private void publishRoutes(List<RouteDetailsItem> routes, long timestamp) {
    List<FeatureCollection> orderedFeatures = buildRouteList(routes);
    applyCollection(mergeCollections(orderedFeatures), timestamp, true);
  }

  private Feature buildConsumedFeature(List<Point> routePoints, LatLng currentLocation) {
    Feature consumedFeature = Feature.fromGeometry(LineString.fromLngLats(
        RouteSnapper.snapLastPoint(routePoints, currentLocation)
    ));
    Integer defaultValue = 0;
    consumedFeature.addNumberProperty("congestion", defaultValue);
    consumedFeature.addNumberProperty("rank", defaultValue);
    consumedFeature.addNumberProperty("leg", defaultValue);
    return consumedFeature;
  }

  private FeatureCollection mergeCollections(List<FeatureCollection> curatedRoutes) {
    List<Feature> combinedFeatures = new ArrayList<>();
    // Walks the list backwards, so for [primary, alt1, alt2] the merged features are alt2's, then
    // alt1's, then the primary's.
    for (int idx = curatedRoutes.size() - 1; idx >= 0; idx--) {
      combinedFeatures.addAll(curatedRoutes.get(idx).features());
    }
    return FeatureCollection.fromFeatures(combinedFeatures);
  }

  private void reportRouteUpdate(long timestamp, boolean hasAlternatives, int featureCount) {
    // Elapsed milliseconds since timestamp: a publish started at 1000 and reported at 1040 gives
    // 40.
    routeListener.onProgressReported(System.currentTimeMillis() - timestamp, featureCount, hasAlternatives);
  }

  private void setLayersVisible(boolean visible) {
    for (Layer layer : primaryLayers) {
      layer.setProperties(PropertyFactory.visibility(visible ? "visible" : "none"));
    }
    for (Layer layer : consumedLayers) {
      layer.setProperties(PropertyFactory.visibility(visible ? "visible" : "none"));
    }
  }

  /**
   * Puts the primary first and then the alternatives, tagging each feature primary-route true or
   * false; mergeCollections later reverses this order. With no selected route, the list holds only
   * alternatives.
   */
  private List<FeatureCollection> buildRouteList(List<RouteDetailsItem> routes) {
    List<FeatureCollection> orderedFeatures = new ArrayList<>();
    Pair2<List<FeatureCollection>, FeatureCollection> routeBundle = collectRoutes(routes);
    List<FeatureCollection> alternateFeatures = routeBundle.first;
    FeatureCollection primaryFeatures = routeBundle.second;

    for (FeatureCollection routeFeatures : alternateFeatures) {
      markPrimary(routeFeatures, false);
    }

    if (primaryFeatures != null) {
      FeatureCollection curatedPrimary = markPrimary(primaryFeatures, true);
      orderedFeatures.add(curatedPrimary);
    }
    orderedFeatures.addAll(alternateFeatures);
    return orderedFeatures;
  }

  /**
   * Mutates the features in place and returns the same collection; a null or empty feature list is
   * left as is.
   */
  private FeatureCollection markPrimary(FeatureCollection routeFeatures, boolean isPrimary) {
    List<Feature> features = routeFeatures.features();
    if (features != null && !features.isEmpty()) {
      for (Feature feature : features) {
        feature.addBooleanProperty("primary-route", isPrimary);
      }
    }
    return routeFeatures;
  }

  private void applyCollection(FeatureCollection routeFeatures, long startTime, boolean includeAlternatives) {
    // Returning before the assignment leaves routeCollection null after setRoutes or setFeatures,
    // so waypoint edits stay no-ops while paused.
    if (paused) return;
    this.routeCollection = routeFeatures;
    primarySource.setGeoJson(routeFeatures);
    reportRouteUpdate(startTime, includeAlternatives, routeFeatures.features().size());
  }

  private void applyPrimaryCollection(FeatureCollection collection, long startTime) {
    FeatureCollection curatedCollection = markPrimary(collection, true);
    applyCollection(curatedCollection, startTime, false);
  }

  /**
   * Only the first feature whose custom_id_key equals customId is removed, and the new
   * intermediate point is appended last, so re-adding an id moves it to the end.
   */
  public void addWaypoint(LatLng position, String customId) {
    if (routeCollection == null) return;
    long startTime = System.currentTimeMillis();
    JsonObject properties = new JsonObject();
    properties.add("waypoint", new JsonPrimitive("intermediate"));
    properties.add("custom_id_key", new JsonPrimitive(customId));
    List<Feature> features = new ArrayList<>(routeCollection.features());
    for (int index = 0; index < features.size(); index++) {
      if (features.get(index).getProperty("custom_id_key") == null) continue;
      String existingId = features.get(index).getProperty("custom_id_key").getAsString();
      if (existingId == null || !existingId.equals(customId)) continue;
      features.remove(index);
      break;
    }
    features.add(Feature.fromGeometry(
        Point.fromLngLat(position.getLongitude(), position.getLatitude()), properties));
    applyCollection(FeatureCollection.fromFeatures(features), startTime, false);
  }

  /**
   * Every feature is marked primary-route true, and both layer groups are shown even when the
   * publish was dropped while paused.
   */
  void setFeatures(List<Feature> routeFeatures) {
    long startTime = System.currentTimeMillis();
    clearRouteCollection();
    FeatureCollection collection = FeatureCollection.fromFeatures(routeFeatures);
    applyPrimaryCollection(collection, startTime);
    setVisible(true);
  }

  void setRoutes(List<RouteDetailsItem> routes) {
    // An empty list returns before clearing, so the last published routes stay on the map.
    if (routes.isEmpty()) return;
    clearRouteCollection();
    publishRoutes(routes, System.currentTimeMillis());
  }

  public void stop() {
    paused = true;
  }

  /**
   * Removes at most the first match; when nothing matches, the unchanged collection is still
   * published and reported.
   */
  public void removeWaypoint(String customId) {
    if (routeCollection == null) return;
    long startTime = System.currentTimeMillis();
    List<Feature> features = new ArrayList<>(routeCollection.features());
    for (int index = 0; index < features.size(); index++) {
      if (features.get(index).getProperty("custom_id_key") == null) continue;
      String existingId = features.get(index).getProperty("custom_id_key").getAsString();
      if (existingId == null || !existingId.equals(customId)) continue;
      features.remove(index);
      break;
    }
    applyCollection(FeatureCollection.fromFeatures(features), startTime, false);
  }

  public void updateConsumedRoute(List<Point> routePoints, LatLng currentLocation) {
    if (consumedSource == null || paused) return;
    Feature consumedFeature = buildConsumedFeature(routePoints, currentLocation);
    consumedSource.setGeoJson(consumedFeature);
  }

  void setVisible(boolean visible) {
    setLayersVisible(visible);
  }
}
