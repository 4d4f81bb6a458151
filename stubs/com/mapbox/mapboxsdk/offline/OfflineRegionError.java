// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.offline;

public class OfflineRegionError {
  private final String message;

  OfflineRegionError(String message) {
    this.message = message;
  }

  public String getMessage() { return message; }
}
