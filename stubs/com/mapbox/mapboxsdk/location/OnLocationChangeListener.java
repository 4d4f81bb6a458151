// Stand-in for the maps fork's OnLocationChangeListener (not in the served maps SDK): told each
// new position the location component shows.
package com.mapbox.mapboxsdk.location;

import com.mapbox.mapboxsdk.geometry.LatLng;

public interface OnLocationChangeListener {
  void onLocationChanged(LatLng location);
}
