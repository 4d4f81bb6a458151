// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.mapbox.mapboxsdk.module.http.OfflineTileLoader;

/** Holds the application context, the API key and the tile server chosen at start. */
public final class Mapbox {
  private static Mapbox instance;
  private static OfflineTileLoader offlineTileLoader;
  private final Context context;
  private final String apiKey;
  private final WellKnownTileServer tileServer;

  private Mapbox(Context context, String apiKey, WellKnownTileServer tileServer) {
    this.context = context;
    this.apiKey = apiKey;
    this.tileServer = tileServer;
  }

  public static synchronized Mapbox getInstance(Context context, String apiKey, WellKnownTileServer tileServer) {
    if (instance == null) instance = new Mapbox(context.getApplicationContext(), apiKey, tileServer);
    return instance;
  }

  public static synchronized boolean hasInstance() { return instance != null; }

  public static String getApiKey() { return instance != null ? instance.apiKey : null; }

  public static Context getApplicationContext() { return instance != null ? instance.context : null; }

  public static synchronized Boolean isConnected() {
    if (instance == null) return false;
    ConnectivityManager cm = (ConnectivityManager) instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
    return info != null && info.isConnected();
  }

  public static void setOfflineTileLoader(OfflineTileLoader loader) { offlineTileLoader = loader; }
}
