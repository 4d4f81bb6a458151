// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location;

public interface OnLocationStaleListener {
  void onStaleStateChange(boolean isStale);
}
