// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
  CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
