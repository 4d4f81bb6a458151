/*
 * Connects a loaded Mapbox style to LayersViewModel. It records which style layers are currently
 * visible and passes visibility updates from the view model to the named layers. It keeps the
 * favorites GeoJSON source in step with saved places, and turns taps on favorite markers into
 * logging plus a featureHandler or view model call. The constructor needs the style already loaded
 * and does all the setup. After that, work happens in the map click listener, in the two callbacks
 * handed to i on the view model's sources, and in the layers button handler.
 */
package ir.obredex.presentation.layers;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.data.repository.NavigationRepositories;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import feature.FeatureClickHandler;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import maplayers.MapLayerUtils;

import tracking.ClickSource;

import util.KeyboardUtils;

public class LayersViewsHandler {

  /**
   * On devices with API level 22 or lower, these ids are passed to
   * KeyboardUtils.setLayerVisibility with false and are left out of the visibility map.
   */
  final List<String> legacyHiddenLayerIds = Arrays
      .asList("hillshade-vector-low", "hillshade-vector", "hillshade-vector-medium",
          "water  highlight", "water  shadow", "indoor-elecomp copy");

  private final AppCompatActivity activity;
  private final LayersViewModel viewModel;
  private final MapboxMap mapboxMap;
  private final View rootView;
  private FeatureClickHandler featureHandler;
  private NavigationRepositories router;

  /**
   * buildLayerVisibilityMap never records or touches layers whose ids start with any of these
   * prefixes.
   */
  private List<String> excludedLayerPrefixes = Arrays
      .asList("mapbox-", "balad-client-", "com.mapbox.");

  public LayersViewsHandler(AppCompatActivity activity, LayersViewModel viewModel, View rootView,
      MapboxMap mapboxMap, FeatureClickHandler featureHandler, NavigationRepositories router) {
    this.activity = activity;
    this.viewModel = viewModel;
    this.rootView = rootView;
    this.mapboxMap = mapboxMap;
    this.featureHandler = featureHandler;
    this.router = router;
    ButterKnife.bind(this, rootView);
    // The style must already be loaded, because buildLayerVisibilityMap reads its layers right
    // away.
    if (mapboxMap.getStyle() == null) {
      throw new IllegalStateException("mapBox should be initialized here");
    }
    registerMapClickListener();

    viewModel.setLayerVisibilities(buildLayerVisibilityMap());
    viewModel.getLayers();

    viewModel
        .getLayerVisibilityChanges()
        .i(activity, this::applyLayerVisibility);

    viewModel.getSavedPlaces()
        .i(activity, this::onSavedPlacesChanged);
  }

  private void registerMapClickListener() {
    mapboxMap.addOnMapClickListener(this::onMapClicked);
  }

  private Map<String, Boolean> buildLayerVisibilityMap() {
    Map<String, Boolean> layerVisibility = new HashMap<>();
    List<Layer> styleLayers = mapboxMap.getStyle()
        .getLayers();
    for (Layer layer : styleLayers) {
      if (isExcludedLayer(layer.getId())) {
        continue;
      } else if (shouldHideLayer(layer)) {
        KeyboardUtils.setLayerVisibility(layer, false);
        continue;
      } else {
        // An empty visibility value counts as visible. For example, a layer with no visibility set
        // maps to true, while one set to none maps to false.
        boolean isVisible = TextUtils.isEmpty(layer.getVisibility()
            .value) || layer.getVisibility()
            .value
            .equals(Property.VISIBLE);
        layerVisibility.put(layer.getId(), isVisible);
      }
    }
    return layerVisibility;
  }

  private boolean onMapClicked(LatLng latLng) {
    // This is half the width of the tap box, 12dp converted to pixels. For example, it is 24 px at
    // density 2, which gives a 48 px square around the tap.
    final float touchTargetSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources()
            .getDisplayMetrics());
    PointF location = mapboxMap.getProjection()
        .toScreenLocation(latLng);
    RectF touchTarget = new RectF(location.x - touchTargetSize, location.y - touchTargetSize,
        location.x + touchTargetSize, location.y + touchTargetSize);
    String[] favoritesLayer =
        MapLayerUtils.getMatchingLayerIds(mapboxMap, "favorites-v2-layer")
            .toArray(new String[0]);
    // Returning false leaves the click unconsumed for other map click listeners. That happens when
    // no matching favorites layer exists, or below, when nothing lies under the tap box.
    if (favoritesLayer.length == 0) return false;
    List<Feature> features = mapboxMap.queryRenderedFeatures(touchTarget, favoritesLayer);
    if (features.size() == 0) return false;
    // When several features overlap the tap box, only the first one returned is used.
    Feature feature = features.get(0);

    double lat = 0, lng = 0;
    if (feature.geometry() instanceof Point) {
      Point point = (Point) feature.geometry();
      try {
        // GeoJSON stores a position as longitude then latitude, so index 1 is the latitude and
        // index 0 is the longitude.
        lat = point.coordinates()
            .get(1);
        lng = point.coordinates()
            .get(0);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    // The tapped position is used instead when the geometry is not a Point, its coordinates could
    // not be read, or it sits at exactly 0,0.
    if (lat == 0 && lng == 0) {
      lat = latLng.getLatitude();
      lng = latLng.getLongitude();
    }
    int kind = feature.properties()
        .get("kind")
        .getAsInt();
    // Kind 0 logs home, kind 1 logs work, and kinds 2 and 3 log favorite. Any other kind logs
    // nothing but still reaches onSavedPlaceClicked.
    switch (kind) {
      case 0:
        router.logHomeClicked(null, ClickSource.Map, new LatLngEntity(lat, lng));
        break;
      case 1:
        router.logWorkClicked(null, ClickSource.Map, new LatLngEntity(lat, lng));
        break;
      case 2:
      case 3:
        router.logFavoriteClicked(null, ClickSource.Map, new LatLngEntity(lat, lng));
        break;
    }
    // Kind 3 features go to featureHandler with the whole feature, instead of to the view model.
    if (kind == 3) {
      featureHandler.onFeatureClicked(feature, new LatLng(lat, lng));
      return true;
    }
    viewModel.onSavedPlaceClicked(lat, lng);
    return true;
  }

  private static void updateFavoriteSource(
      FeatureCollection favoriteFeatures, Style style) {
    GeoJsonSource featureSource = ((GeoJsonSource) style.getSourceAs("favorite-source"));
    // If the style has no favorite-source, the update is skipped.
    if (featureSource == null) return;
    featureSource.setGeoJson(favoriteFeatures);
  }

  private void onSavedPlacesChanged(List<SavedPlaceEntity> savedPlaceEntities) {
    List<Feature> featureList = new ArrayList<>();
    for (SavedPlaceEntity place : savedPlaceEntities) {
      Point point = Point.fromLngLat(place.getLng(), place.getLat());

      JsonObject properties = new JsonObject();
      properties.addProperty("kind", place.getLocationType());
      properties.addProperty("name", place.getLocationName());
      // Only kind 3 places carry an id property, which is taken from the place token.
      if (place.getLocationType() == 3) {
        properties.addProperty("id", place.getToken());
      }

      Feature feature = Feature.fromGeometry(point, properties);
      featureList.add(feature);
    }

    FeatureCollection featureCollection = FeatureCollection.fromFeatures(featureList);
    // The callback form of getStyle runs the update once the style is available.
    mapboxMap.getStyle(style -> updateFavoriteSource(featureCollection, style));
  }

  private void applyLayerVisibility(List<Pair<String, Boolean>> layerVisibility) {
    // Updates that arrive while no style is loaded are dropped. Layers missing from the style are
    // skipped one at a time below.
    if (mapboxMap.getStyle() == null) {
      return;
    }
    for (Pair<String, Boolean> layerNameToVisibility : layerVisibility) {
      Layer layer = mapboxMap.getStyle()
          .getLayer(layerNameToVisibility.first);
      if (layer != null) {
        KeyboardUtils.setLayerVisibility(layer, layerNameToVisibility.second);
      }
    }
  }

  private boolean shouldHideLayer(Layer layer) {
    if (Build.VERSION.SDK_INT <= 22) {
      return legacyHiddenLayerIds.contains(layer.getId());
    }
    return false;
  }

  private boolean isExcludedLayer(String layerName) {
    for (String excludedLayerPrefix : excludedLayerPrefixes) {
      if (layerName.startsWith(excludedLayerPrefix)) {
        return true;
      }
    }
    return false;
  }

  @OnClick(2131362292)
  public void onTrafficButtonClicked() {
    // The new dialog, the activity's support fragment manager and an empty tag are passed to h0,
    // and then the layers button click is logged.
    DynamicLayersBottomSheetDialog.newInstance()
        .h0(activity.getSupportFragmentManager(), "");
    router.logLayersButtonClicked();
  }
}
