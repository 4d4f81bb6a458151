// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newCameraPosition(CameraPosition position) {
    return map -> merge(map.getCameraPosition(), position);
  }

  public static CameraUpdate newLatLng(LatLng latLng) {
    return map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).build();
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
    return map -> new CameraPosition.Builder(map.getCameraPosition()).target(latLng).zoom(zoom).build();
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return newLatLngBounds(bounds, padding, padding, padding, padding);
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
    return map -> map.getCameraForLatLngBounds(bounds, new int[] {left, top, right, bottom});
  }

  public static CameraUpdate bearingTo(double bearing) {
    return map -> new CameraPosition.Builder(map.getCameraPosition()).bearing(bearing).build();
  }

  /** Fields left unset (-1 or null) in the update keep the current camera's values. */
  private static CameraPosition merge(CameraPosition current, CameraPosition update) {
    return new CameraPosition(
        update.target != null ? update.target : current.target,
        update.zoom >= 0 ? update.zoom : current.zoom,
        update.tilt >= 0 ? update.tilt : current.tilt,
        update.bearing >= 0 ? update.bearing : current.bearing,
        update.padding != null ? update.padding : current.padding);
  }
}
