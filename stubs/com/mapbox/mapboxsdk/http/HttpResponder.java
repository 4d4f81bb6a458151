// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.http;

public interface HttpResponder {
  void onResponse(int code, String etag, String lastModified, String cacheControl, String expires,
      String retryAfter, String xRateLimitReset, byte[] body);
}
