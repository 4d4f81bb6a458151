package app.format;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.ArrayList;
import java.util.List;

import app.module.AppUtils;

/**
 * Finds style layers by id prefix and switches layers on and off.
 */
public final class LayerVisibilityUtils {

  private LayerVisibilityUtils() {
  }

  /**
   * Ids of the style's layers that start with the prefix, in style order; empty without a style.
   */
  public static List<String> findLayerIds(MapboxMap mapboxMap, String prefix) {
    List<String> ids = new ArrayList<>();
    Style style = mapboxMap.getStyle();
    if (style == null) {
      return ids;
    }
    for (Layer layer : style.getLayers()) {
      if (layer.getId().startsWith(prefix)) {
        ids.add(layer.getId());
      }
    }
    return ids;
  }

  public static void setVisible(Layer layer, boolean visible) {
    AppUtils.setLayerVisible(layer, visible);
  }

  public static void setLayersVisible(List<Layer> layers, boolean visible) {
    for (Layer layer : layers) {
      AppUtils.setLayerVisible(layer, visible);
    }
  }
}
