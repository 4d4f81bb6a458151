// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.layers;

/** Each call names a style property (as in the style spec) and its value or expression. */
public final class PropertyFactory {
  private PropertyFactory() {}

  public static PropertyValue<String> circleColor(int color) { return new PropertyValue<>("circle-color", colorToRgba(color)); }
  /**
   * Unlike the SDK, which offers typed overloads (a Float, String or array, or an Expression),
   * these generic factories accept any value and never check its type.
   */
  public static <T> PropertyValue<T> circleOpacity(T value) { return new PropertyValue<>("circle-opacity", value); }
  public static <T> PropertyValue<T> circleRadius(T value) { return new PropertyValue<>("circle-radius", value); }
  public static <T> PropertyValue<T> fillAntialias(T value) { return new PropertyValue<>("fill-antialias", value); }
  public static PropertyValue<String> fillColor(int color) { return new PropertyValue<>("fill-color", colorToRgba(color)); }
  public static <T> PropertyValue<T> fillColor(T value) { return new PropertyValue<>("fill-color", value); }
  public static <T> PropertyValue<T> fillOpacity(T value) { return new PropertyValue<>("fill-opacity", value); }
  public static <T> PropertyValue<T> iconAllowOverlap(T value) { return new PropertyValue<>("icon-allow-overlap", value); }
  public static <T> PropertyValue<T> iconAnchor(T value) { return new PropertyValue<>("icon-anchor", value); }
  public static <T> PropertyValue<T> iconIgnorePlacement(T value) { return new PropertyValue<>("icon-ignore-placement", value); }
  public static <T> PropertyValue<T> iconImage(T value) { return new PropertyValue<>("icon-image", value); }
  public static <T> PropertyValue<T> iconOffset(T value) { return new PropertyValue<>("icon-offset", value); }
  public static <T> PropertyValue<T> iconSize(T value) { return new PropertyValue<>("icon-size", value); }
  public static <T> PropertyValue<T> iconTextFit(T value) { return new PropertyValue<>("icon-text-fit", value); }
  public static <T> PropertyValue<T> iconTextFitPadding(T value) { return new PropertyValue<>("icon-text-fit-padding", value); }
  public static <T> PropertyValue<T> lineBlur(T value) { return new PropertyValue<>("line-blur", value); }
  public static <T> PropertyValue<T> lineCap(T value) { return new PropertyValue<>("line-cap", value); }
  public static PropertyValue<String> lineColor(int color) { return new PropertyValue<>("line-color", colorToRgba(color)); }
  public static <T> PropertyValue<T> lineColor(T value) { return new PropertyValue<>("line-color", value); }
  public static <T> PropertyValue<T> lineDasharray(T value) { return new PropertyValue<>("line-dasharray", value); }
  public static <T> PropertyValue<T> lineGapWidth(T value) { return new PropertyValue<>("line-gap-width", value); }
  public static <T> PropertyValue<T> lineGradient(T value) { return new PropertyValue<>("line-gradient", value); }
  public static <T> PropertyValue<T> lineJoin(T value) { return new PropertyValue<>("line-join", value); }
  public static <T> PropertyValue<T> lineMiterLimit(T value) { return new PropertyValue<>("line-miter-limit", value); }
  public static <T> PropertyValue<T> lineOffset(T value) { return new PropertyValue<>("line-offset", value); }
  public static <T> PropertyValue<T> lineOpacity(T value) { return new PropertyValue<>("line-opacity", value); }
  public static <T> PropertyValue<T> linePattern(T value) { return new PropertyValue<>("line-pattern", value); }
  public static <T> PropertyValue<T> lineRoundLimit(T value) { return new PropertyValue<>("line-round-limit", value); }
  public static <T> PropertyValue<T> lineSortKey(T value) { return new PropertyValue<>("line-sort-key", value); }
  public static <T> PropertyValue<T> lineTranslate(T value) { return new PropertyValue<>("line-translate", value); }
  public static <T> PropertyValue<T> lineTranslateAnchor(T value) { return new PropertyValue<>("line-translate-anchor", value); }
  public static <T> PropertyValue<T> lineWidth(T value) { return new PropertyValue<>("line-width", value); }
  public static <T> PropertyValue<T> textAllowOverlap(T value) { return new PropertyValue<>("text-allow-overlap", value); }
  public static <T> PropertyValue<T> textAnchor(T value) { return new PropertyValue<>("text-anchor", value); }
  public static PropertyValue<String> textColor(int color) { return new PropertyValue<>("text-color", colorToRgba(color)); }
  public static <T> PropertyValue<T> textColor(T value) { return new PropertyValue<>("text-color", value); }
  public static <T> PropertyValue<T> textField(T value) { return new PropertyValue<>("text-field", value); }
  public static <T> PropertyValue<T> textFont(T value) { return new PropertyValue<>("text-font", value); }
  public static PropertyValue<String> textHaloColor(int color) { return new PropertyValue<>("text-halo-color", colorToRgba(color)); }
  public static <T> PropertyValue<T> textHaloColor(T value) { return new PropertyValue<>("text-halo-color", value); }
  public static <T> PropertyValue<T> textHaloWidth(T value) { return new PropertyValue<>("text-halo-width", value); }
  public static <T> PropertyValue<T> textOffset(T value) { return new PropertyValue<>("text-offset", value); }
  public static <T> PropertyValue<T> textOptional(T value) { return new PropertyValue<>("text-optional", value); }
  public static <T> PropertyValue<T> textSize(T value) { return new PropertyValue<>("text-size", value); }
  public static <T> PropertyValue<T> visibility(T value) { return new PropertyValue<>("visibility", value); }

  static String colorToRgba(int color) {
    return String.format(java.util.Locale.US, "rgba(%d, %d, %d, %.3f)", (color >> 16) & 255, (color >> 8) & 255, color & 255, ((color >> 24) & 255) / 255f);
  }
}
