// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps the sources, layers (bottom to top) and images added to it. */
public class Style {
  private final String uri;
  private final Map<String, Source> sources = new LinkedHashMap<>();
  private final List<Layer> layers = new ArrayList<>();
  private final Map<String, Bitmap> images = new HashMap<>();
  boolean loaded;

  Style(String uri) {
    this.uri = uri;
  }

  public String getUri() { return uri; }

  public boolean isFullyLoaded() { return loaded; }

  void clear() {
    loaded = false;
    sources.clear();
    layers.clear();
    images.clear();
  }

  public void addSource(Source source) {
    if (sources.containsKey(source.getId())) {
      throw new IllegalStateException("Source " + source.getId() + " already exists");
    }
    sources.put(source.getId(), source);
  }

  public Source getSource(String id) { return sources.get(id); }

  @SuppressWarnings("unchecked")
  public <T extends Source> T getSourceAs(String id) { return (T) sources.get(id); }

  public boolean removeSource(String id) {
    for (Layer layer : layers) {
      if (id.equals(layer.getSourceId())) return false;
    }
    return sources.remove(id) != null;
  }

  public boolean removeSource(Source source) { return removeSource(source.getId()); }

  public void addLayer(Layer layer) { addLayerAt(layer, layers.size()); }

  public void addLayerBelow(Layer layer, String below) {
    int i = indexOf(below);
    addLayerAt(layer, i >= 0 ? i : layers.size());
  }

  public void addLayerAbove(Layer layer, String above) {
    int i = indexOf(above);
    addLayerAt(layer, i >= 0 ? i + 1 : layers.size());
  }

  private void addLayerAt(Layer layer, int index) {
    if (indexOf(layer.getId()) >= 0) throw new IllegalStateException("Layer " + layer.getId() + " already exists");
    layers.add(Math.max(0, Math.min(index, layers.size())), layer);
  }

  private int indexOf(String id) {
    for (int i = 0; i < layers.size(); i++) {
      if (layers.get(i).getId().equals(id)) return i;
    }
    return -1;
  }

  public Layer getLayer(String id) {
    int i = indexOf(id);
    return i >= 0 ? layers.get(i) : null;
  }

  @SuppressWarnings("unchecked")
  public <T extends Layer> T getLayerAs(String id) { return (T) getLayer(id); }

  public List<Layer> getLayers() { return new ArrayList<>(layers); }

  public boolean removeLayer(String id) {
    int i = indexOf(id);
    if (i < 0) return false;
    layers.remove(i);
    return true;
  }

  public boolean removeLayer(Layer layer) { return removeLayer(layer.getId()); }

  public void addImage(String name, Bitmap bitmap) { images.put(name, bitmap); }

  public Bitmap getImage(String name) { return images.get(name); }

  public interface OnStyleLoaded {
    void onStyleLoaded(Style style);
  }
}
