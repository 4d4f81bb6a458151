// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
  private final String id;

  protected Source(String id) {
    this.id = id;
  }

  public String getId() { return id; }
}
