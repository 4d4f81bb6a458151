// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location.engine;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/** Android's LocationManager: every enabled provider feeds the listener; the last fix is the newest known. */
public class MapboxFusedLocationEngineImpl implements LocationEngineImpl<LocationListener> {
  private final LocationManager locationManager;

  public MapboxFusedLocationEngineImpl(Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  @Override
  public LocationListener createListener(LocationEngineCallback<LocationEngineResult> callback) {
    return new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        callback.onSuccess(LocationEngineResult.create(location));
      }

      @Override
      public void onStatusChanged(String provider, int status, Bundle extras) {}

      @Override
      public void onProviderEnabled(String provider) {}

      @Override
      public void onProviderDisabled(String provider) {}
    };
  }

  @SuppressLint("MissingPermission")
  @Override
  public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
    Location best = null;
    for (String provider : locationManager.getAllProviders()) {
      Location l = locationManager.getLastKnownLocation(provider);
      // Only the newest fix is kept here; MapLibre's engine also weighs accuracy and provider when
      // it picks the best last location.
      if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
    }
    if (best != null) callback.onSuccess(LocationEngineResult.create(best));
    else callback.onFailure(new Exception("Last location unavailable"));
  }

  @SuppressLint("MissingPermission")
  @Override
  public void requestLocationUpdates(LocationEngineRequest request, LocationListener listener, Looper looper)
      throws SecurityException {
    for (String provider : providers(request)) {
      locationManager.requestLocationUpdates(provider, request.getInterval(), request.getDisplacement(), listener, looper);
    }
  }

  @SuppressLint("MissingPermission")
  @Override
  public void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) throws SecurityException {
    for (String provider : providers(request)) {
      locationManager.requestLocationUpdates(provider, request.getInterval(), request.getDisplacement(), pendingIntent);
    }
  }

  @Override
  public void removeLocationUpdates(LocationListener listener) {
    if (listener != null) locationManager.removeUpdates(listener);
  }

  @Override
  public void removeLocationUpdates(PendingIntent pendingIntent) {
    if (pendingIntent != null) locationManager.removeUpdates(pendingIntent);
  }

  /** High accuracy asks GPS and network; the other priorities ask the network, or the passive provider. */
  private java.util.List<String> providers(LocationEngineRequest request) {
    java.util.List<String> out = new java.util.ArrayList<>();
    java.util.List<String> all = locationManager.getAllProviders();
    if (request.getPriority() == LocationEngineRequest.PRIORITY_HIGH_ACCURACY && all.contains(LocationManager.GPS_PROVIDER)) {
      out.add(LocationManager.GPS_PROVIDER);
    }
    if (request.getPriority() != LocationEngineRequest.PRIORITY_NO_POWER && all.contains(LocationManager.NETWORK_PROVIDER)) {
      out.add(LocationManager.NETWORK_PROVIDER);
    }
    if (out.isEmpty() && all.contains(LocationManager.PASSIVE_PROVIDER)) out.add(LocationManager.PASSIVE_PROVIDER);
    return out;
  }
}
