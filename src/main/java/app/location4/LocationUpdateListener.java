/*
 * Location listener that sends each single location fix to the static
 * LocationDebugActivity.forwardNetworkLocation, along with the activity it was built with. Every
 * other callback delegates to LocationListenerDefaults with this listener as the receiver. That
 * covers batched updates, flush completion, and provider and status changes.
 */
package app.location4;

import locationcompat.LocationListenerCompat;
import locationcompat.LocationListenerDefaults;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

public final class LocationUpdateListener implements LocationListenerCompat {

  public final LocationDebugActivity service;

  public LocationUpdateListener(LocationDebugActivity service) {
    this.service = service;
  }

  @Override
  public void onFlushComplete(int requestCode) {
    LocationListenerDefaults.onFlushComplete(this, requestCode);
  }

  @Override
  public final void onLocationChanged(Location location) {
    LocationDebugActivity.forwardNetworkLocation(service, location);
  }

  @Override
  public void onProviderDisabled(String provider) {
    LocationListenerDefaults.onProviderDisabled(this, provider);
  }

  @Override
  public void onProviderEnabled(String provider) {
    LocationListenerDefaults.onProviderEnabled(this, provider);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
    LocationListenerDefaults.onStatusChanged(this, provider, status, extras);
  }

  @Override
  public void onLocationChanged(List<Location> locations) {
    // Batched updates go to LocationListenerDefaults, not straight to forwardNetworkLocation.
    LocationListenerDefaults.onLocationChanged(this, locations);
  }
}
