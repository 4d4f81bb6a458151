// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location.engine;

import android.app.PendingIntent;
import android.os.Looper;

public interface LocationEngine {
  void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException;

  void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback,
      Looper looper) throws SecurityException;

  void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) throws SecurityException;

  void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback);

  void removeLocationUpdates(PendingIntent pendingIntent);
}
