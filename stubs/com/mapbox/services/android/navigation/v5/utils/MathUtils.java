// Stand-in for the Mapbox navigation SDK's MathUtils (mapbox-android-navigation is not served).
package com.mapbox.services.android.navigation.v5.utils;

public final class MathUtils {

  private MathUtils() {
  }

  /**
   * Brings value into [min, max) by whole turns of (max - min), e.g. -90 in [0, 360) gives 270.
   */
  public static double wrap(double value, double min, double max) {
    double range = max - min;
    double wrapped = (value - min) % range;
    if (wrapped < 0) {
      wrapped += range;
    }
    return wrapped + min;
  }
}
