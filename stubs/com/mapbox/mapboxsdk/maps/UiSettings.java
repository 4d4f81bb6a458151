// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.maps;

/** Keeps which ornaments and gestures are on; the placeholder view honours the scroll, rotate and zoom gestures. */
public final class UiSettings {
  private boolean compass;
  private boolean logo = true;
  private boolean attribution = true;
  private boolean rotateGestures;
  private boolean tiltGestures;
  private boolean scrollGestures;
  private boolean zoomGestures;
  private boolean doubleTapGestures;

  UiSettings(MapboxMapOptions options) {
    compass = options.compassEnabled;
    rotateGestures = options.rotateGestures;
    tiltGestures = options.tiltGestures;
    scrollGestures = options.scrollGestures && options.horizontalScrollGestures;
    zoomGestures = options.zoomGestures;
    doubleTapGestures = options.doubleTapGestures;
  }

  public void setCompassEnabled(boolean enabled) { compass = enabled; }
  public void setLogoEnabled(boolean enabled) { logo = enabled; }
  public void setAttributionEnabled(boolean enabled) { attribution = enabled; }
  public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
  public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }

  boolean isScrollGesturesEnabled() { return scrollGestures; }

  boolean isRotateGesturesEnabled() { return rotateGestures; }

  boolean isZoomGesturesEnabled() { return zoomGestures; }

  public void setAllGesturesEnabled(boolean enabled) {
    rotateGestures = tiltGestures = scrollGestures = zoomGestures = doubleTapGestures = enabled;
  }
}
