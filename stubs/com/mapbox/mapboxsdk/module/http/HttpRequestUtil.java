// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.module.http;

import okhttp3.OkHttpClient;

/** Holds the OkHttp client that the renderer's tile and style requests go through. */
public final class HttpRequestUtil {
  private static OkHttpClient client = new OkHttpClient();

  private HttpRequestUtil() {}

  public static void setOkHttpClient(OkHttpClient okHttpClient) {
    client = okHttpClient != null ? okHttpClient : new OkHttpClient();
  }

  public static OkHttpClient getOkHttpClient() { return client; }

}
