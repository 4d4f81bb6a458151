// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;

public class MapboxMapOptions {
  float pixelRatio;
  boolean compassEnabled = true;
  boolean rotateGestures = true;
  boolean scrollGestures = true;
  boolean horizontalScrollGestures = true;
  boolean tiltGestures = true;
  boolean zoomGestures = true;
  boolean doubleTapGestures = true;
  boolean quickZoomGestures = true;

  /**
   * Unlike the SDK, which reads the map's XML attributes, this stub reads none and sets only
   * pixelRatio, from the display density.
   */
  public static MapboxMapOptions createFromAttributes(Context context) {
    MapboxMapOptions options = new MapboxMapOptions();
    options.pixelRatio = context.getResources().getDisplayMetrics().density;
    return options;
  }

  public MapboxMapOptions pixelRatio(float pixelRatio) { this.pixelRatio = pixelRatio; return this; }
  public MapboxMapOptions compassEnabled(boolean enabled) { compassEnabled = enabled; return this; }
  public MapboxMapOptions rotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; return this; }
  public MapboxMapOptions scrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; return this; }
  public MapboxMapOptions horizontalScrollGesturesEnabled(boolean enabled) { horizontalScrollGestures = enabled; return this; }
  public MapboxMapOptions tiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; return this; }
  public MapboxMapOptions zoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; return this; }
  public MapboxMapOptions doubleTapGesturesEnabled(boolean enabled) { doubleTapGestures = enabled; return this; }
  public MapboxMapOptions quickZoomGesturesEnabled(boolean enabled) { quickZoomGestures = enabled; return this; }
}
