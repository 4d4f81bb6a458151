/*
 * Connects a Mapbox map to LayersViewModel. On construction it needs a loaded style, records the
 * visibility of each style layer for the view model, then applies the view model's layer list back
 * onto the style and draws saved places into a GeoJSON source. Taps on rendered favorite features
 * are logged through NavigationRepositories and sent either to the POI preview or to the view
 * model. The layers button opens LayersFragment.
 */
package ir.obredex.presentation.layers;

import app.analytics.Shortcut;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import app.format.LayerVisibilityUtils;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.poi.PoiPreviewViewModel;

import app.data.repository.NavigationRepositories;

import app.res.ResourceIds;

import app.module.AppUtils;

public class LayersMapController {

  private static final String VISIBILITY_VISIBLE = "visible";
  /**
   * Layers whose id starts with one of these prefixes are left out of the visibility map sent to
   * the view model.
   */
  private List<String> ignoredPrefixes = Arrays.asList(
      "mapbox-",
      "balad-client-",
      "com.mapbox.");

  final List<String> hiddenLayerIds = Arrays.asList(
      "hillshade-vector-low",
      "hillshade-vector",
      "hillshade-vector-medium",
      "water  highlight",
      "water  shadow",
      "indoor-elecomp copy");
  private final AppCompatActivity activity;
  private final LayersViewModel viewModel;
  private final View rootView;
  private final MapboxMap mapboxMap;
  private PoiPreviewViewModel placeSelector;
  private NavigationRepositories navigator;

  public LayersMapController(AppCompatActivity activity,
      LayersViewModel viewModel,
      View rootView,
      MapboxMap mapboxMap, PoiPreviewViewModel placeSelector,
      NavigationRepositories navigator) {
    this.activity = activity;
    this.viewModel = viewModel;
    this.rootView = rootView;
    this.mapboxMap = mapboxMap;
    this.placeSelector = placeSelector;
    this.navigator = navigator;
    // The style check comes after the button is wired but before any layer work, because
    // collectLayerVisibility() reads mapboxMap.getStyle() directly.
    rootView.findViewById(ResourceIds.layersButton).setOnClickListener(this::onOpenLayersClick);
    Style mapboxStyle = mapboxMap.getStyle();
    if (mapboxStyle == null)
      throw new IllegalStateException("mapBox should be initialized here");
    registerMapClickListener();
    viewModel.updateAllLayers(collectLayerVisibility());
    this.viewModel.getRepresentations();
    // Both observers use the activity as lifecycle owner, so updates arrive only while it is at
    // least started.
    viewModel.getLayerItems().observe(activity, pairs -> applyLayerVisibility(pairs));
    viewModel.getSavedPlaces().observe(activity, this::showFavorites);
  }

  private void registerMapClickListener() {
    mapboxMap.addOnMapClickListener(this::onMapClicked);
  }

  private Map<String, Boolean> collectLayerVisibility() {
    Map<String, Boolean> initialVisibilities = new HashMap<>();
    // Hidden layers are switched off and left out of the map, so the view model never gets an
    // entry for them. For example, a layer whose visibility is "none" maps to false.
    for (Layer layer : mapboxMap.getStyle().getLayers()) {
      if (isIgnoredLayer(layer.getId()))
        continue;
      if (isHiddenLayer(layer)) {
        AppUtils.setLayerVisible(layer, false);
        continue;
      }
      // A layer without an explicit visibility counts as visible
      boolean isVisible = !TextUtils.isEmpty(layer.getVisibility().value) ? layer.getVisibility()
          .value.equals(
          VISIBILITY_VISIBLE) : true;
      initialVisibilities.put(layer.getId(), isVisible);
    }
    return initialVisibilities;
  }

  private boolean onMapClicked(LatLng latLng) {

    // Touch area of 12dp around the clicked point
    int size = 12;
    // At a density of 2.0, 12dp becomes 24px, and the rectangle below reaches 24px on each side of
    // the point, making it 48px square.
    float interpolatedSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
            activity.getResources().getDisplayMetrics());
    PointF pixelLocation = this.mapboxMap
        .getProjection()
        .toScreenLocation(latLng);
    RectF rectF =
        new RectF(
            pixelLocation.x - interpolatedSize,
            pixelLocation.y - interpolatedSize,
            pixelLocation.x + interpolatedSize,
            pixelLocation.y + interpolatedSize);

    String[] favoriteLayerIds = LayerVisibilityUtils.findLayerIds(mapboxMap,
        "favorites-v2-layer")
        .toArray(new String[0]);
    // Returning false leaves the click unconsumed, so other map click listeners still receive it.
    // This happens when the style has no favorites layer or nothing is rendered under the tap.
    if (favoriteLayerIds.length == 0)
      return false;
    List<Feature> features =
        mapboxMap.queryRenderedFeatures(rectF, favoriteLayerIds);
    if (features.size() == 0)
      return false;

    // Only the first rendered feature in the rectangle is used.
    Feature availableFeature = features.get(0);

    double lat = 0;
    double lng = 0;
    if (availableFeature.geometry() instanceof Point) {
      final Point geometry = (Point) availableFeature.geometry();
      try {
        // GeoJSON coordinates are ordered longitude then latitude, so index 1 is the latitude.
        lat = geometry.coordinates().get(1);
        lng = geometry.coordinates().get(0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // If the feature is not a Point or its coordinates could not be read, the tap position is used
    // instead. A point that really lies at 0,0 falls back the same way.
    if (lat == 0 && lng == 0) {
      lat = latLng.getLatitude();
      lng = latLng.getLongitude();
    }
    // The "kind" value is the location type that showFavorites() wrote into each feature. Kinds
    // outside 0 to 3 log nothing but still reach viewModel.onMapPressed().
    int type = availableFeature.properties().get("kind").getAsInt();
    switch (type) {
      case 0:
        navigator.logCouponPlace(null, Shortcut.MapShortcut.INSTANCE, new LatLngEntity(lat, lng, null));
        break;
      case 1:
        navigator.logStoryPlace(null, Shortcut.MapShortcut.INSTANCE, new LatLngEntity(lat, lng, null));
        break;
      case 2:
      case 3:
        navigator.logPlaceAt(null, Shortcut.MapShortcut.INSTANCE, new LatLngEntity(lat, lng, null));
        break;
    }
    // Kind 3 features open the place preview, the others are handled by the view model
    if (type == 3) {
      placeSelector.onFeatureClicked(availableFeature, new LatLng(lat, lng));
    } else {
      viewModel.onMapPressed(lat, lng);
    }
    return true;
  }

  private void onOpenLayersClick(View view) {
    openLayersSheet();
  }

  /**
   * Rebuilds the whole feature collection from the list on each call, replacing whatever the
   * source held before.
   */
  private void showFavorites(List<SavedPlaceEntity> savedPlaceEntities) {
    List<Feature> featureList = new ArrayList<>();
    for (SavedPlaceEntity savedPlace : savedPlaceEntities) {
      Point point = Point.fromLngLat(savedPlace.getLng(), savedPlace.getLat());
      JsonObject properties = new JsonObject();
      properties.addProperty("kind", savedPlace.getLocationType());
      properties.addProperty("name", savedPlace.getLocationName());
      // Only kind 3 features carry the token as "id", and kind 3 is the same kind that
      // onMapClicked() sends to the place preview.
      if (savedPlace.getLocationType() == 3) {
        properties.addProperty("id", savedPlace.getToken());
      }
      featureList.add(Feature.fromGeometry(point, properties));
    }

    FeatureCollection featureCollection = FeatureCollection.fromFeatures(featureList);

    // The callback runs once the style is loaded. If the style has no "favorite-source", the
    // features are dropped.
    mapboxMap.getStyle(style -> {
      final GeoJsonSource geoJsonSource =
          (GeoJsonSource) style.getSourceAs("favorite-source");
      if (geoJsonSource == null) {
        return;
      }
      geoJsonSource.setGeoJson(
          featureCollection);
    });
  }

  private void applyLayerVisibility(List<Pair<String, Boolean>> styleItems) {
    if (mapboxMap.getStyle() != null) {

      // Entries whose layer id is not in the current style are skipped, and with no style at all
      // nothing is applied.
      for (Pair<String, Boolean> styleItem : styleItems) {
        Layer layer = mapboxMap.getStyle().getLayer(styleItem.first);
        if (layer == null) {
          continue;
        }
        AppUtils.setLayerVisible(layer, styleItem.second);
      }
    }
  }

  // These layers are hidden on API 22 and below
  private boolean isHiddenLayer(Layer layer) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
      return hiddenLayerIds.contains(layer.getId());
    }
    return false;
  }

  private boolean isIgnoredLayer(String layerId) {
    for (String ignoredPrefix : ignoredPrefixes) {
      if (layerId.startsWith(ignoredPrefix)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Shows a new LayersFragment on each call, then logs through
   * NavigationRepositories.logDrawerClosed().
   */
  public void openLayersSheet() {
    LayersFragment.newInstance()
        .show(activity.getSupportFragmentManager(), "");
    navigator.logDrawerClosed();
  }

}
