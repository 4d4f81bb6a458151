/*
 * Turns location broadcasts into updates on LocationStateRepository. checkLocationState reads the
 * permission state first. With no permission, or with only approximate permission, it records just
 * the permission flag and stops. Otherwise it asks LocationManager whether the GPS and network
 * providers are enabled and stores both flags together.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.alerts.LocationPermissionHelper;
import app.alerts.LocationPermissionState;

import app.state.LocationStateRepository;

public class GpsStateReceiver extends BroadcastReceiver {

    private LocationStateRepository locationStateRepository;

    public GpsStateReceiver(LocationStateRepository locationStateRepository) {
        this.locationStateRepository = locationStateRepository;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        checkLocationState(context);
    }

    public void checkLocationState(Context context) {
        LocationPermissionState permissionState =
                LocationPermissionHelper.getPermissionState(context);
        // Both early returns skip the provider query, so no provider state is sent to the
        // repository in these cases.
        if (permissionState == LocationPermissionState.NOT_GRANTED) {
            locationStateRepository.updatePermissionState(false);
            return;
        } else if (permissionState == LocationPermissionState.APPROXIMATE) {
            locationStateRepository.updatePermissionState(true);
            return;
        }
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled;
        boolean networkEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
            gpsEnabled = false;
            ignored.printStackTrace();
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        locationStateRepository.updateProviderState(gpsEnabled, networkEnabled);
    }
}
