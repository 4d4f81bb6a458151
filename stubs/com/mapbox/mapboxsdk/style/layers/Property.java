// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {
  public static final String VISIBLE = "visible";
  public static final String NONE = "none";
  public static final String LINE_CAP_ROUND = "round";
  public static final String LINE_CAP_SQUARE = "square";
  public static final String LINE_JOIN_ROUND = "round";
  public static final String ICON_ANCHOR_BOTTOM = "bottom";
  public static final String ICON_TEXT_FIT_BOTH = "both";
  public static final String TEXT_ANCHOR_TOP = "top";
  public static final String TEXT_ANCHOR_BOTTOM_LEFT = "bottom-left";

  private Property() {}
}
