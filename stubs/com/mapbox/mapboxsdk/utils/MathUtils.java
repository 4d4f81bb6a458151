// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.utils;

public final class MathUtils {
  private MathUtils() {}

  /** Wraps value into [min, max), e.g. a bearing into [0, 360). */
  public static double wrap(double value, double min, double max) {
    double delta = max - min;
    double first = ((value - min) % delta + delta) % delta;
    return first + min;
  }
}
