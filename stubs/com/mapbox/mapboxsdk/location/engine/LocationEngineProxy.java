// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location.engine;

import android.app.PendingIntent;
import android.os.Looper;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A LocationEngine over a LocationEngineImpl: one platform listener per registered callback. */
public class LocationEngineProxy<T> implements LocationEngine {
  private final LocationEngineImpl<T> impl;
  private final Map<LocationEngineCallback<LocationEngineResult>, T> listeners = new ConcurrentHashMap<>();

  public LocationEngineProxy(LocationEngineImpl<T> impl) {
    this.impl = impl;
  }

  @Override
  public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
    impl.getLastLocation(callback);
  }

  @Override
  public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback,
      Looper looper) throws SecurityException {
    T listener = listeners.get(callback);
    if (listener == null) {
      listener = impl.createListener(callback);
      listeners.put(callback, listener);
    }
    impl.requestLocationUpdates(request, listener, looper == null ? Looper.getMainLooper() : looper);
  }

  @Override
  public void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) throws SecurityException {
    impl.requestLocationUpdates(request, pendingIntent);
  }

  @Override
  public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
    // A null callback is ignored here, unlike the SDK's proxy, which rejects it with a
    // NullPointerException.
    T listener = callback != null ? listeners.remove(callback) : null;
    if (listener != null) impl.removeLocationUpdates(listener);
  }

  @Override
  public void removeLocationUpdates(PendingIntent pendingIntent) {
    impl.removeLocationUpdates(pendingIntent);
  }
}
