// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.geometry;

public class VisibleRegion {
  public final LatLng farLeft;
  public final LatLng farRight;
  public final LatLng nearLeft;
  public final LatLng nearRight;
  public final LatLngBounds latLngBounds;

  public VisibleRegion(LatLng farLeft, LatLng farRight, LatLng nearLeft, LatLng nearRight, LatLngBounds latLngBounds) {
    this.farLeft = farLeft;
    this.farRight = farRight;
    this.nearLeft = nearLeft;
    this.nearRight = nearRight;
    this.latLngBounds = latLngBounds;
  }
}
