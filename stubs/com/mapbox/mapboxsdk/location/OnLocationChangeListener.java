// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location;

import com.mapbox.mapboxsdk.geometry.LatLng;

public interface OnLocationChangeListener {
  void onLocationChanged(LatLng location);
}
