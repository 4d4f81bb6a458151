// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk;

import android.content.Context;
import com.mapbox.mapboxsdk.module.http.OfflineTileLoader;

/** Holds the API key given at start and the offline tile loader set for downloads. */
public final class Mapbox {
  private static Mapbox instance;
  private static OfflineTileLoader offlineTileLoader;
  private final String apiKey;

  private Mapbox(String apiKey) {
    this.apiKey = apiKey;
  }

  public static synchronized Mapbox getInstance(Context context, String apiKey, WellKnownTileServer tileServer) {
    if (instance == null) instance = new Mapbox(apiKey);
    return instance;
  }

  public static synchronized boolean hasInstance() { return instance != null; }

  public static String getApiKey() { return instance != null ? instance.apiKey : null; }

  public static void setOfflineTileLoader(OfflineTileLoader loader) { offlineTileLoader = loader; }
}
