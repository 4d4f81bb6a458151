// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {
  public RasterLayer(String layerId, String sourceId) {
    super(layerId, sourceId);
  }
}
