/*
 * Bridges platform location callbacks into a DataStore. An instance is built around one DataStore
 * and registered as a location listener, and each single fix goes to the static
 * DataStore.updateLocation along with that store.
 */
package app.location.engine;

import androidx.core.location.LocationListenerCompat;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

/**
 * Only single-location updates reach the DataStore. The list overload and every other callback are
 * passed to the LocationListenerCompat defaults.
 */
public final class LocationListenerAdapter implements LocationListenerCompat {
    /**
     * Set once by the constructor and read on every fix. Despite its name it holds the DataStore.
     */
    public final DataStore locationManager;

    public LocationListenerAdapter(DataStore dataStore) {
        this.locationManager = dataStore;
    }

    @Override
    public void onFlushComplete(int i10) {
        LocationListenerCompat.super.onFlushComplete(i10);
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The static helper takes the store explicitly, so this listener keeps no state beyond the
        // field.
        DataStore.updateLocation(this.locationManager, location);
    }

    @Override
    public void onProviderDisabled(String str) {
        LocationListenerCompat.super.onProviderDisabled(str);
    }

    @Override
    public void onProviderEnabled(String str) {
        LocationListenerCompat.super.onProviderEnabled(str);
    }

    @Override
    public void onStatusChanged(String str, int i10, Bundle bundle) {
        LocationListenerCompat.super.onStatusChanged(str, i10, bundle);
    }

    @Override
    public void onLocationChanged(List<Location> list) {
        LocationListenerCompat.super.onLocationChanged(list);
    }
}
