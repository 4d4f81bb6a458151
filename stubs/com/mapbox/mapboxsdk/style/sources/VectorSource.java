// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.sources;

/** A tiled source of a loaded style; its tiles are never fetched, as nothing is drawn. */
public class VectorSource extends Source {
  public VectorSource(String id) {
    super(id);
  }
}
