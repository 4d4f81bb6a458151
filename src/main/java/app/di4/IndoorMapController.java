/*
 * Switches the map style between an indoor and an outdoor presentation in response to the view
 * model. The constructor scans the loaded style once. It collects layers whose id starts with
 * "indoor-" or "points-of-interest", remembers their original filters, and then registers two
 * observers. When building details arrive, the floor chooser is shown, the zoom limit is raised,
 * indoor layers become visible and POIs marked "hide" are filtered out. A null value reverses all
 * of that. Floor changes update the chooser and filter indoor layers by level, and a floor picked
 * in the chooser goes back through viewModel.selectFloor.
 */
package app.di4;

import ir.obredex.presentation.indoor.IndoorViewModel;
import ir.obredex.presentation.indoor.floorchooser.FloorChooserHandler;
import app.module.AppUtils;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;

import ir.obredex.domain.entity.indoor.IndoorDetailsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndoorMapController {

  Activity activity;
  FloorChooserHandler indoorView;
  MapboxMap mapboxMap;
  IndoorViewModel viewModel;
  private List<Layer> indoorLayers;
  private Map<String, Expression> indoorExpressions;
  private List<Layer> poiLayers;
  private Map<String, Expression> poiExpressions;

  public IndoorMapController(AppCompatActivity activity,
      final IndoorViewModel viewModel,
      View rootView,
      MapboxMap mapboxMap) {

    this.activity = activity;
    this.mapboxMap = mapboxMap;
    this.viewModel = viewModel;

    // Layers are read from the style below, so the style must already be loaded when this is
    // constructed.
    if (mapboxMap.getStyle() == null) {
      throw new IllegalStateException("mapBox should be initialized here");
    }

    indoorLayers = new ArrayList<>();
    indoorExpressions = new HashMap<>();
    for (Layer layer : mapboxMap.getStyle().getLayers()) {
      if (layer.getId().startsWith("indoor-")) {
        indoorLayers.add(layer);
        // The original filter is kept so the level filter can be combined with it instead of
        // replacing it. Layers without a filter get no map entry.
        Expression filter = AppUtils.getLayerFilter(layer);
        if (filter != null) {
          indoorExpressions.put(layer.getId(), filter);
        }
      }
    }

    poiLayers = new ArrayList<>();
    poiExpressions = new HashMap<>();
    for (Layer layer : mapboxMap.getStyle().getLayers()) {
      if (layer.getId().startsWith("points-of-interest")) {
        poiLayers.add(layer);
        Expression filter = AppUtils.getLayerFilter(layer);
        if (filter != null) {
          poiExpressions.put(layer.getId(), filter);
        }
      }
    }

    // indoorView is assigned before the observers are registered, since they fire synchronously
    // during registration when the activity is already started and a value is held.
    indoorView = new FloorChooserHandler(rootView, viewModel::selectFloor);

    viewModel.getDetailsLiveData().observe(activity, this::onIndoorDetailsChanged);

    viewModel.getFloorLiveData().observe(activity, this::onLevelChanged);
  }

  private void applyLevelFilter(Integer currentLevel) {
    // The level is compared as a string, so floor 2 becomes level == "2", and a null level becomes
    // "null".
    Expression expression = Expression.eq(Expression.get("level"), String.valueOf(currentLevel));
    for (Layer layer : indoorLayers) {
      Expression layerExp = indoorExpressions.get(layer.getId());
      // Each call rebuilds from the saved original, for example all(original, level == "2"), so
      // level conditions never pile up across floor changes.
      AppUtils.setLayerFilter(layer, layerExp == null ? expression :
          Expression.all(layerExp, expression));
    }
  }

  /**
   * Layers are only hidden here; the last level filter stays on them until the next floor change.
   */
  private void clearIndoorLayers() {
    for (Layer layer : indoorLayers) {
      AppUtils.setLayerVisible(layer, false);
    }
  }

  private void applyPoiFilter() {
    // This replaces each POI layer's own filter outright; restorePoiLayers puts the saved ones
    // back when indoor details go away.
    Expression expression = Expression.neq(Expression.get("indoor"), "hide");
    for (Layer layer : poiLayers) {
      AppUtils.setLayerFilter(layer, expression);
    }
  }

  private void onLevelChanged(Integer currentLevel) {
    indoorView.setSelectedFloor(currentLevel);
    applyLevelFilter(currentLevel);
  }

  private void onIndoorDetailsChanged(IndoorDetailsEntity entity) {
    if (entity != null) {
      indoorView.show();
      // Indoor views allow one more zoom level (23) than the outdoor limit of 22 that is set in
      // the else branch.
      mapboxMap.setMaxZoomPreference(23);
      indoorView.setFloors(entity.getFloorNames());
      showIndoorLayers();
      applyPoiFilter();
    } else {
      indoorView.hide();
      mapboxMap.setMaxZoomPreference(22);
      clearIndoorLayers();
      restorePoiLayers();
    }
  }

  private void showIndoorLayers() {
    for (Layer layer : indoorLayers) {
      AppUtils.setLayerVisible(layer, true);
    }
  }

  private void restorePoiLayers() {
    for (Layer layer : poiLayers) {
      Expression layerExp = poiExpressions.get(layer.getId());
      if (layerExp != null) {
        AppUtils.setLayerFilter(layer, layerExp);
      } else {
        // A layer that had no filter gets an always-true comparison, so every feature passes as it
        // did before.
        AppUtils.setLayerFilter(layer,
            Expression.eq(Expression.literal("true"), "true"));
      }
    }
  }
}
