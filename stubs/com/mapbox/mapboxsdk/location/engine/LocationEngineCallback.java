// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location.engine;

public interface LocationEngineCallback<T> {
  void onSuccess(T result);

  void onFailure(Exception exception);
}
