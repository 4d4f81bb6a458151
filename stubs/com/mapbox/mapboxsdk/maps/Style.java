// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.VectorSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps the sources, layers (bottom to top) and images of its style JSON and those added to it. */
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

  /** Takes the sources and layers of a style JSON (version 8); GeoJSON sources keep their inline data. */
  void load(String json) {
    JsonObject root = JsonParser.parseString(json).getAsJsonObject();
    JsonObject sourceSpecs = root.has("sources") ? root.getAsJsonObject("sources") : new JsonObject();
    for (Map.Entry<String, JsonElement> e : sourceSpecs.entrySet()) {
      JsonObject spec = e.getValue().getAsJsonObject();
      String type = spec.has("type") ? spec.get("type").getAsString() : "";
      if (type.equals("geojson")) {
        GeoJsonSource source = new GeoJsonSource(e.getKey());
        JsonElement data = spec.get("data");
        // Only inline GeoJSON objects are kept; a data URL given as a string leaves the source
        // empty here, where the SDK would fetch it.
        if (data != null && data.isJsonObject()) {
          String dataJson = data.toString();
          if ("FeatureCollection".equals(data.getAsJsonObject().get("type").getAsString())) {
            source.setGeoJson(FeatureCollection.fromJson(dataJson));
          } else {
            source.setGeoJson(com.mapbox.geojson.Feature.fromJson(dataJson));
          }
        }
        addSource(source);
      } else {
        // Any other source type becomes a RasterSource when it starts with raster (raster-dem
        // included) and a VectorSource otherwise, none of them loading data, while the SDK has its
        // own RasterDemSource and ImageSource classes and fetches their tiles.
        addSource(type.startsWith("raster") ? new RasterSource(e.getKey()) : new VectorSource(e.getKey()));
      }
    }
    JsonArray layerSpecs = root.has("layers") ? root.getAsJsonArray("layers") : new JsonArray();
    for (JsonElement element : layerSpecs) {
      JsonObject spec = element.getAsJsonObject();
      String id = spec.get("id").getAsString();
      String source = spec.has("source") ? spec.get("source").getAsString() : null;
      Layer layer;
      switch (spec.get("type").getAsString()) {
        case "fill": layer = new FillLayer(id, source); break;
        case "line": layer = new LineLayer(id, source); break;
        case "symbol": layer = new SymbolLayer(id, source); break;
        case "circle": layer = new CircleLayer(id, source); break;
        case "heatmap": layer = new HeatmapLayer(id, source); break;
        case "fill-extrusion": layer = new FillExtrusionLayer(id, source); break;
        case "raster": layer = new RasterLayer(id, source); break;
        // Any other layer type, hillshade among them, becomes a BackgroundLayer here, whereas the
        // SDK builds a HillshadeLayer for hillshade.
        default: layer = new BackgroundLayer(id, source); break;
      }
      if (spec.has("minzoom")) layer.setMinZoom(spec.get("minzoom").getAsFloat());
      if (spec.has("maxzoom")) layer.setMaxZoom(spec.get("maxzoom").getAsFloat());
      for (String group : new String[] {"layout", "paint"}) {
        if (!spec.has(group)) continue;
        for (Map.Entry<String, JsonElement> p : spec.getAsJsonObject(group).entrySet()) {
          layer.setProperties(new PropertyValue<>(p.getKey(), value(p.getValue())));
        }
      }
      if (spec.has("filter") && spec.get("filter").isJsonArray()) {
        Object filter = value(spec.get("filter"));
        if (filter instanceof Expression) setFilter(layer, (Expression) filter);
      }
      addLayer(layer);
    }
  }

  /** A JSON value as a property value: arrays led by an operator name become expressions. */
  private static Object value(JsonElement json) {
    if (json.isJsonArray()) {
      JsonArray array = json.getAsJsonArray();
      Object[] items = new Object[array.size()];
      for (int i = 0; i < items.length; i++) items[i] = value(array.get(i));
      if (items.length > 0 && items[0] instanceof String && ((String) items[0]).matches("[a-z=!<>+*/%^-][a-z0-9-]*")) {
        return new Expression((String) items[0], java.util.Arrays.copyOfRange(items, 1, items.length));
      }
      return items;
    }
    if (json.isJsonPrimitive()) {
      JsonPrimitive p = json.getAsJsonPrimitive();
      return p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsFloat() : p.getAsString();
    }
    return json.isJsonNull() ? null : json.toString();
  }

  private static void setFilter(Layer layer, Expression filter) {
    if (layer instanceof FillLayer) ((FillLayer) layer).setFilter(filter);
    else if (layer instanceof LineLayer) ((LineLayer) layer).setFilter(filter);
    else if (layer instanceof SymbolLayer) ((SymbolLayer) layer).setFilter(filter);
    else if (layer instanceof CircleLayer) ((CircleLayer) layer).setFilter(filter);
    else if (layer instanceof HeatmapLayer) ((HeatmapLayer) layer).setFilter(filter);
    else if (layer instanceof FillExtrusionLayer) ((FillExtrusionLayer) layer).setFilter(filter);
  }

  void clear() {
    loaded = false;
    sources.clear();
    layers.clear();
    images.clear();
  }

  public void addSource(Source source) {
    if (sources.containsKey(source.getId())) {
      // The SDK throws CannotAddSourceException for a duplicate source id; this stub throws
      // IllegalStateException instead.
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
    // A duplicate layer id raises IllegalStateException here, where the SDK throws
    // CannotAddLayerException.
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
