// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {
  public static final int COMPASS = 4;
  public static final int GPS = 8;

  private RenderMode() {}
}
