// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.layers;

import android.graphics.RectF;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps its id, source, zoom range, filter and the properties set on it. */
public abstract class Layer {
  private final String id;
  private final String sourceId;
  private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
  private float minZoom = 0;
  private float maxZoom = Float.POSITIVE_INFINITY;
  Expression filter;

  protected Layer(String id, String sourceId) {
    this.id = id;
    this.sourceId = sourceId;
  }

  public String getId() { return id; }

  public String getSourceId() { return sourceId; }

  public void setProperties(PropertyValue<?>... values) {
    for (PropertyValue<?> value : values) properties.put(value.name, value);
  }

  @SuppressWarnings("unchecked")
  <T> PropertyValue<T> get(String name) {
    PropertyValue<?> value = properties.get(name);
    return (PropertyValue<T>) (value != null ? value : new PropertyValue<>(name, null));
  }

  public PropertyValue<String> getVisibility() {
    PropertyValue<String> value = get("visibility");
    return value.value != null ? value : new PropertyValue<>("visibility", Property.VISIBLE);
  }

  public float getMinZoom() { return minZoom; }
  public void setMinZoom(float zoom) { minZoom = zoom; }
  public float getMaxZoom() { return maxZoom; }
  public void setMaxZoom(float zoom) { maxZoom = zoom; }

  /** The features of this layer's GeoJSON source, passing its filter, drawn inside the screen box. */
  public List<Feature> query(Style style, Projection projection, RectF box) {
    // The SDK's Layer has no query method. This one reads only GeoJSON sources and tests each bare
    // geometry against the box. It ignores the layer's zoom range and its drawn size, such as line
    // width or circle radius.
    List<Feature> hits = new ArrayList<>();
    Source source = sourceId != null ? style.getSource(sourceId) : null;
    if (!(source instanceof GeoJsonSource) || Property.NONE.equals(getVisibility().value)) return hits;
    for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
      if ((filter == null || Boolean.TRUE.equals(filter.evaluate(feature)))
          && GeoJsonSource.intersects(feature.geometry(), projection, box)) {
        hits.add(feature);
      }
    }
    return hits;
  }
}
