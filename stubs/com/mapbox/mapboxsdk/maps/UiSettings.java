// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.maps;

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
  public boolean isCompassEnabled() { return compass; }
  public void setLogoEnabled(boolean enabled) { logo = enabled; }
  public boolean isLogoEnabled() { return logo; }
  public void setAttributionEnabled(boolean enabled) { attribution = enabled; }
  public boolean isAttributionEnabled() { return attribution; }
  public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
  public boolean isRotateGesturesEnabled() { return rotateGestures; }
  public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
  public boolean isTiltGesturesEnabled() { return tiltGestures; }
  public boolean isScrollGesturesEnabled() { return scrollGestures; }
  public boolean isZoomGesturesEnabled() { return zoomGestures; }
  public boolean isDoubleTapGesturesEnabled() { return doubleTapGestures; }

  public void setAllGesturesEnabled(boolean enabled) {
    rotateGestures = tiltGestures = scrollGestures = zoomGestures = doubleTapGestures = enabled;
  }
}
