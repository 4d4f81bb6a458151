/*
 * Draws a set of routes into one GeoJsonSource taken from the map's style and tracks which route
 * is selected. setRoutes clears the old state, stores the routes, and builds each route's feature
 * collection along with a decoded-line-to-route map used for click lookup. It then draws with
 * index 0 selected. Drawing marks the selected route's features with primary-route true and the
 * others false, then pushes all features as one collection. After stop, state still updates but
 * the source is no longer written.
 */
package app.navigation5;

import app.pool.Pair2;

import com.google.common.primitives.Ints;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.repository.NavigationRepositories;

/**
 * Manages drawing multiple route lines on a Mapbox GeoJsonSource with primary highlight.
 */
class RouteDisplayManager {
  private final GeoJsonSource source;
  private final HashMap<LineString, DirectionsRoute> routesByLine = new HashMap<>();
  private final List<FeatureCollection> featureCollections = new ArrayList<>();
  private final List<DirectionsRoute> routes = new ArrayList<>();
  private int selectedIndex;
  private boolean stopped = false;
  private final NavigationRepositories logger;
  RouteDisplayManager(MapboxMap map, String sourceId,
                      NavigationRepositories logger) {
    this.logger = logger;
    // The source is looked up only once, here, which is why RouteMapObserver builds a new manager
    // after each style load.
    this.source = (GeoJsonSource) map.getStyle().getSource(sourceId);

    if (this.source == null) {
      throw new IllegalStateException(sourceId + " doesn't exist on the style");
    }

  }
  private void clearAndReset() {
    clearRoutes();
    // Also empties the drawn source, unless stop has been called.
    setEmptyIfIdle(source);
  }
  private void clearRoutes() {
    if (!routes.isEmpty()) {
      routes.clear();
    }
    if (!routesByLine.isEmpty()) {
      routesByLine.clear();
    }
    if (!featureCollections.isEmpty()) {
      featureCollections.clear();
    }
  }
  private void pushToSource(List<FeatureCollection> list, long startedMs) {
    List<Feature> features = new ArrayList<>();
    // Walks the list backwards, so the primary collection, which promotePrimary puts at index 0,
    // contributes the last features.
    for (int i = list.size() - 1; i >= 0; i--) {
      List<Feature> routeFeatures = list.get(i).features();
      features.addAll(routeFeatures);
    }
    source.setGeoJson(FeatureCollection.fromFeatures(features));
    // The argument passed here is the time elapsed since startedMs, not a timestamp.
    reportStats(System.currentTimeMillis() - startedMs);
  }
  private Pair2<List<FeatureCollection>,
          HashMap<LineString, DirectionsRoute>>  buildFeatureCollections(List<DirectionsRoute> routes) {
    List<FeatureCollection> collections = new ArrayList<>();
    HashMap<LineString, DirectionsRoute> lines = new HashMap<>();
    for (DirectionsRoute route : routes) {
      boolean shouldFeatureCollectionExist = route.featureCollection() != null;
      if (shouldFeatureCollectionExist) {
        collections.add(route.featureCollection());
      }
      boolean hasMultipleRoutes = routes.size() > 1;
      LineString line = null;
      if (hasMultipleRoutes) {
        // Decoded at precision 6. With a single route no line is built, and the route is stored
        // under a null key.
        line = LineString.fromPolyline(route.geometry(), 6);
      }
      lines.put(line, route);
    }
    // Every route must carry a feature collection. By this point this.routes already holds the new
    // list, because setRoutes added it first.
    if (collections.size() != routes.size()) {
      throw new IllegalStateException("one of routes has not featureCollection");
    }
    return new Pair2<>(collections, lines);
  }
  private void processRoutes(List<DirectionsRoute> routes, long startedMs) {
    Pair2<List<FeatureCollection>, HashMap<LineString, DirectionsRoute>> pair = buildFeatureCollections(routes);
    storeRoutes(pair.first, pair.second, startedMs);
  }
  private void storeRoutes(List<FeatureCollection> collections,
                           HashMap<LineString, DirectionsRoute> routesMap,
                           long startedMs) {
    featureCollections.addAll(collections);
    routesByLine.putAll(routesMap);
    showRoute(selectedIndex, startedMs);
  }
  private void setEmptyIfIdle(GeoJsonSource source) {
    if (!stopped) {
      source.setGeoJson(FeatureCollection.fromFeatures(new Feature[0]));
    }
  }
  private void reportStats(long startedTimeMilli) {
    int routesSize = routes.size();
    long distance = 0L;
    for (DirectionsRoute route : routes) {
      // Casting after each addition drops fractions step by step: 1500.7 then 2300.2 give 1500 and
      // then 3800, so two routes average 1900.
      distance = (long) (distance + route.distance());
    }
    long averageDistance;
    // max(1, size) avoids dividing by zero when no routes are stored.
    distance = distance / Ints.max(1, routesSize);
    averageDistance = distance;
    logger.logRoutePlanned(
            startedTimeMilli,
            routesSize,
            averageDistance
    );
  }
  /**
   * Mark the feature collection of the selected route as primary and the others as not primary.
   * Then create a copy of the feature collections and bring the primary ones to the front.
   */
  private List<FeatureCollection> promotePrimary(
          int index,
          List<FeatureCollection> collections) {
    // work on a copy of the list
    List<FeatureCollection> collectionList = new ArrayList<>(collections);

    if (collectionList.isEmpty()) {
      return collections;
    }

    // The index must be in range; showRoute checks this before calling.
    FeatureCollection primaryCollection = collectionList.remove(index);
    List<Feature> featuresList = primaryCollection.features();

    if (featuresList == null || featuresList.isEmpty()) {
      // If the selected route has no features, the original list is returned and no property is
      // set on any route.
      return collections;
    }

    for (Feature feature : featuresList) {
      feature.addBooleanProperty("primary-route", Boolean.TRUE);
    }

    return getFeatureCollections(collectionList, primaryCollection);
  }

  private List<FeatureCollection> getFeatureCollections(
          List<FeatureCollection> collections,
          FeatureCollection primaryCollection) {
    for (FeatureCollection collection : collections) {
      List<Feature> features = collection.features();
      if (features == null || features.isEmpty()) {
        continue;
      }
      for (Feature feature : features) {
        feature.addBooleanProperty("primary-route", Boolean.FALSE);
      }
    }
    // The primary collection moves to the front of the copy, and the others keep their relative
    // order.
    collections.add(0, primaryCollection);
    return collections;
  }

  private void showRoute(int selectedIndex, long startedMilli) {
    int collectionsSize = featureCollections.size();
    // Despite the name, true means the index is out of range, for example -1, or 3 with three
    // collections, and then nothing is drawn.
    boolean hasCollection = selectedIndex < 0 || selectedIndex > collectionsSize - 1;
    if (hasCollection) {
      return;
    }

    List<FeatureCollection> updatedCollections = promotePrimary(selectedIndex, featureCollections);
    if (!stopped) {
      pushToSource(updatedCollections, startedMilli);
    }
  }

  void setRoutes(List<DirectionsRoute> routes) {
    clearAndReset();
    if (routes.isEmpty()) {
      return;
    }
    this.routes.addAll(routes);
    // Each new route set starts with the first route selected. An empty set returns earlier and
    // leaves selectedIndex as it was.
    selectedIndex = 0;
    processRoutes(routes, System.currentTimeMillis());
  }

  public void stop() {
    stopped = true;
  }

  void setRoutesAndSelect(List<DirectionsRoute> routes, int selectedIndex) {
    setRoutes(routes);
    // selectRoute reports no change when the index is already 0 or is not below the route count;
    // the index is then still stored as given.
    if (!selectRoute(selectedIndex)) {
      this.selectedIndex = selectedIndex;
    }
  }

  List<DirectionsRoute> getRoutes() {
    // Returns the live list, which setRoutes clears and refills.
    return this.routes;
  }

  int getSelectedIndex() {
    return this.selectedIndex;
  }

  HashMap<LineString, DirectionsRoute> getRoutesByLine() {
    return routesByLine;
  }

  boolean selectRoute(int routeIndex) {
    // A negative index counts as a change and is stored, but showRoute then draws nothing.
    boolean hasChanged = (selectedIndex != routeIndex) && routeIndex < routes.size();
    if (hasChanged) {
      selectedIndex = routeIndex;
      showRoute(routeIndex, System.currentTimeMillis());
    }
    return hasChanged;
  }
}
