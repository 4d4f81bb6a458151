// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location.engine;

import android.app.PendingIntent;
import android.os.Looper;

/** A platform location source; T is its own listener type, made from an engine callback. */
public interface LocationEngineImpl<T> {
  T createListener(LocationEngineCallback<LocationEngineResult> callback);

  void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException;

  void requestLocationUpdates(LocationEngineRequest request, T listener, Looper looper) throws SecurityException;

  void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) throws SecurityException;

  void removeLocationUpdates(T listener);

  void removeLocationUpdates(PendingIntent pendingIntent);
}
