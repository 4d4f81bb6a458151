// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk;

public enum WellKnownTileServer {
  MapLibre,
  Mapbox,
  MapTiler
}
