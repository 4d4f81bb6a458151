// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {
  private LatLng position;
  private String title;

  Marker(LatLng position, String title) {
    this.position = position;
    this.title = title;
  }

  public LatLng getPosition() { return position; }
  public void setPosition(LatLng position) { this.position = position; }
  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
}
