// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class HeatmapLayer extends Layer {
  public HeatmapLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }

  public HeatmapLayer withProperties(PropertyValue<?>... properties) {
    setProperties(properties);
    return this;
  }

  public void setFilter(Expression filter) { this.filter = filter; }

  public Expression getFilter() { return filter; }
}
