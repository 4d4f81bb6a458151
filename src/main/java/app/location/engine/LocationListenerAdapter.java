package app.location.engine;

import K.c_2;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

/**
 * Only single-location updates reach the DataStore. The list overload and every other callback are
 * passed to K.b_2 together with this adapter.
 */
public final class LocationListenerAdapter implements c_2 {
    public final DataStore locationManager;

    public LocationListenerAdapter(DataStore dataStore) {
        this.locationManager = dataStore;
    }

    @Override
    public void onFlushComplete(int i10) {
        K.b_2.a(this, i10);
    }

    @Override
    public final void onLocationChanged(Location location) {
        DataStore.updateLocation(this.locationManager, location);
    }

    @Override
    public void onProviderDisabled(String str) {
        K.b_2.c(this, str);
    }

    @Override
    public void onProviderEnabled(String str) {
        K.b_2.d(this, str);
    }

    @Override
    public void onStatusChanged(String str, int i10, Bundle bundle) {
        K.b_2.e(this, str, i10, bundle);
    }

    @Override
    public void onLocationChanged(List<Location> list) {
        K.b_2.b(this, list);
    }
}
