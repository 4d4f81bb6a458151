/*
 * Clamps a value into a range, or wraps it cyclically, e.g. wrap(-10, 0, 360) gives 350.
 */
package app.auth;

public class MathUtils2 {
  public static double clamp(double value, double min, double max) {
    return Math.max(min, Math.min(max, value));
  }

  public static double wrap(double value, double min, double max) {
    double range = max - min;
    return min + ((value - min) % range + range) % range;
  }
}
