// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
  void onMapReady(MapboxMap mapboxMap);
}
