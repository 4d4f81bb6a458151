// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MarkerOptions {
  private LatLng position;
  private String title;
  private Icon icon;

  public MarkerOptions position(LatLng position) { this.position = position; return this; }
  public MarkerOptions title(String title) { this.title = title; return this; }
  public MarkerOptions icon(Icon icon) { this.icon = icon; return this; }
  public LatLng getPosition() { return position; }
  public String getTitle() { return title; }

  public Marker getMarker() {
    if (position == null) throw new InvalidMarkerPositionException();
    // The icon is dropped here; the renderer's MarkerOptions gives the marker its icon.
    return new Marker(position, title);
  }

  public static class InvalidMarkerPositionException extends RuntimeException {
    public InvalidMarkerPositionException() {
      super("Adding an invalid Marker to a Map. Missing the required position field.");
    }
  }
}
