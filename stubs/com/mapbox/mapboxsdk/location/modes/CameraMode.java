// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
  public static final int NONE = 8;
  public static final int TRACKING_GPS = 34;

  private CameraMode() {}
}
