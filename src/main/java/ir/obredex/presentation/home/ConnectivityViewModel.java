/*
 * Ties together connectivity signals, device location and push registration. It registers on the
 * event bus and emits true on connectivityEvent when a type-2150 event carries code 4 or 6. It
 * runs a Mapbox location engine whose fixes are saved, forwarded to a LocationListener and, while
 * the session store has no user, used to register the device for push. On construction it requests
 * a Firebase instance token unless one is recorded as saved. onCleared unregisters from the bus
 * and stops location updates.
 */
package ir.obredex.presentation.home;

import android.annotation.SuppressLint;
import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import timber.log.Timber;
import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.data.AppPreferences;
import ir.obredex.data.source.network.NetworkClient;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.action.gps.GpsStatusUseCase;
import ir.obredex.domain.action.location.LocationSaver;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.infrastructure.LocationListener;
import ir.weldazo.AppSettings;
import ir.weldazo.push.PushRegistrar;

import java.lang.ref.WeakReference;

public class ConnectivityViewModel extends AndroidViewModel implements AppEventListener {

    private final AppContainer appComponent;
    private final GpsStatusUseCase gpsStatusUseCase;
    private final LocationSaver locationSaver;
    private final PushRegistrar pushRegistrar;
    /**
     * One instance serves every request and removal, so removeLocationUpdates detaches the same
     * callback that was registered; it holds this view model only weakly, so the engine does not
     * keep it alive.
     */
    private final com.mapbox.android.core.location.LocationEngineCallback<com.mapbox.android.core.location.LocationEngineResult> locationCallback = new LocationCallback(this);
    public SingleLiveEvent<Boolean> connectivityEvent;
    private com.mapbox.android.core.location.LocationEngine locationClient;
    private LocationListener locationListener;

    public ConnectivityViewModel(Application application, AppContainer appComponent,
                                 GpsStatusUseCase gpsStatusUseCase,
                                 LocationSaver locationSaver, LocationListener locationListener) {
        super(application);
        this.connectivityEvent = new SingleLiveEvent<>();
        this.appComponent = appComponent;
        this.gpsStatusUseCase = gpsStatusUseCase;
        this.locationSaver = locationSaver;
        this.locationListener = locationListener;
        appComponent.register(this);
        // The provider picks the location engine available on the device.
        locationClient = com.mapbox.android.core.location.LocationEngineProvider.getBestLocationEngine(application);
        pushRegistrar = new PushRegistrar(application, NetworkClient.getInstance());
        requestFirebaseToken();
    }

    @Override
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case 2150:
                onConnectivityChanged(event.getCode());
        }
    }

    /**
     * Only codes 4 and 6 emit, and always true; false is never emitted here.
     */
    private void onConnectivityChanged(int status) {
        if (status == 4 ||
                status == 6) {
            connectivityEvent.setValue(true);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        appComponent.unregister(this);
        // Without removing the callback, the engine would keep delivering fixes after the view
        // model is cleared.
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Permission is checked through the alert store, so the lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdatesIfEnabled() {
        if (appComponent.getAlertStore().hasLocationPermission()) {
            requestLocationUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        // The last known fix arrives through the same callback as the periodic updates that
        // follow.
        locationClient.getLastLocation(locationCallback);
        locationClient.requestLocationUpdates(buildLocationRequest(), locationCallback, null);
    }

    public void stopLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Asks for updates every second, with fastest interval and maximum wait also one second, and
     * only after a displacement of 5 meters.
     */
    private com.mapbox.android.core.location.LocationEngineRequest buildLocationRequest() {
        return new com.mapbox.android.core.location.LocationEngineRequest.Builder(1_000L)
                .setFastestInterval(1_000L)
                .setMaxWaitTime(1_000L)
                .setPriority(0)
                .setDisplacement(5.0F)
                .build();
    }

    @SuppressLint("MissingPermission")
    public void checkLocationStatus() {
        LocationManager locationManager =
                (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnable = false;
        boolean isNetworkProviderEnabled = false;

        try {
            isGpsProviderEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        gpsStatusUseCase.onProvidersChecked(isGpsProviderEnable, isNetworkProviderEnabled);
        requestLocationUpdates();
    }

    public void resetLocationStatus() {
        gpsStatusUseCase.clearStatus();
    }

    public void showLocationEnabled() {
        gpsStatusUseCase.setLocationStatus(true, true);
    }

    public void showLocationDisabled() {
        gpsStatusUseCase.setLocationStatus(false, false);
    }

    public com.mapbox.android.core.location.LocationEngine getLocationEngine() {
        return locationClient;
    }

    /**
     * Push device registration runs on every fix while the session store has no user. The location
     * is saved before it is forwarded to the listener.
     */
    private void onLocationReceived(Location location) {
        final String deviceId = Settings.Secure.getString(getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (appComponent.getSessionStore().getUser() == null) {
            pushRegistrar.registerDevice(AppSettings.getInstance().getClientId(),
                    location.getLongitude(), location.getLatitude(), deviceId,
                    getApplication().getResources().getBoolean(R.bool.is_tablet));
        }
        locationSaver.saveLocation(location);
        locationListener.onLocationChanged(location);
    }

    /**
     * The token request completes asynchronously, and onTokenReceived handles the result.
     */
    private void requestFirebaseToken() {
        if (AppPreferences.getInstance(getApplication()).isPushTokenSaved()) {
            return;
        }
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> onTokenReceived(task));
    }

    /**
     * A failed task is logged and dropped, and a NullPointerException thrown during registration
     * is printed and swallowed.
     */
    private void onTokenReceived(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Timber.d(task.getException(), "getInstanceId failed");
            return;
        }
        String token = task.getResult().getToken();
        try {
            pushRegistrar.registerToken(AppSettings.getInstance().getClientId(), token);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers a fix only while the view model is still reachable and the result carries a
     * location; failures are only logged.
     */
    static class LocationCallback implements com.mapbox.android.core.location.LocationEngineCallback<com.mapbox.android.core.location.LocationEngineResult> {
        private final WeakReference<ConnectivityViewModel> viewModel;

        LocationCallback(ConnectivityViewModel alertViewModel) {
            this.viewModel = new WeakReference<>(alertViewModel);
        }

        public void handleLocationResult(com.mapbox.android.core.location.LocationEngineResult locationResult) {
            ConnectivityViewModel findActivity = this.viewModel.get();
            Location location = locationResult.getLastLocation();
            if (findActivity != null && location != null) {
                findActivity.onLocationReceived(location);
            }
        }

        @Override
        public void onSuccess(com.mapbox.android.core.location.LocationEngineResult result) {
            handleLocationResult(result);
        }

        @Override
        public void onFailure(Exception e) {
            Timber.d(e);
        }
    }
}
