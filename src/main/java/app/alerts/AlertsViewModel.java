/*
 * Turns device-state warnings from the store into a list of alert items and exposes them, plus
 * one-shot UI flags and app-update events, as LiveData. It registers with the app component to
 * receive store events: one id triggers a rebuild of the alert list, another re-checks the update
 * alert. Row actions from AlertsAdapter come back through onAlertClicked, which forwards to the
 * warning action creator, and onAlertDismissed, which sets the matching visibility flag. The model
 * unregisters when cleared.
 */
package app.alerts;

import timber.log.Timber;

import app.actions.WarningActionCreator;

import ui.BaseViewModel;

import app.store.IntPair;

import app.store.LocationWarningType;

import app.res.DrawableRes;
import app.res.StringResources;

import app.data.repository.MapEventHandler;

import app.geo.StringResolver;

import app.res.AppComponent;

import app.update.UpdateAppModel;

import app.config.presenter.AppInitPresenter;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import ir.obredex.domain.entity.config.UpdateAlertEntity;

import app.livedata.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts both as the store's event handler and as the adapter's row listener.
 */
public class AlertsViewModel extends BaseViewModel implements MapEventHandler, AlertsAdapter.AlertActionListener {
    // all visible alerts
    androidx.lifecycle.MutableLiveData<List<AlertItem>> alerts = new androidx.lifecycle.MutableLiveData<>();
    // individual visibility flags
    SingleLiveEvent<Boolean> internetAlertVisible = new SingleLiveEvent<>();
    /**
     * The flags are SingleLiveEvent values, so each is meant as a one-time signal rather than
     * lasting state.
     */
    public SingleLiveEvent<Boolean> locationDisabledVisible = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> locationPermissionVisible = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> vpnAlertVisible = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> gpsPromptVisible = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> settingsVisible = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> lowAccuracyVisible = new SingleLiveEvent<>();
    /**
     * Carries either a mandatory or an optional update, each with a ready view intent.
     */
    SingleLiveEvent<UpdateAppModel> updateEvent = new SingleLiveEvent<>();

    private final WarningActionCreator mapController;
    private final AppInitPresenter preferences;

    // registers for store changes and loads the initial alerts and update state
    AlertsViewModel(Application application, AppComponent componentHolder, StringResolver s, WarningActionCreator mapController, AppInitPresenter preferences) {
        super(application, componentHolder, s);
        this.mapController = mapController;
        this.preferences = preferences;
        // Registering first lets handleEvent receive later store events; the two calls below then
        // fill alerts and the update event before any event arrives.
        componentHolder.register(this);
        refreshAlerts(0);
        showUpdateAlert(0);
    }

    /**
     * Builds a view intent for the update link; the package is set only when one is given,
     * otherwise the system may pick any handler for the URI.
     */
    private Intent buildUpdateIntent(UpdateAlertEntity alert) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(alert.getIntentUrl()));
        if (!alert.getIntentPackage().isEmpty()) {
            intent.setPackage(alert.getIntentPackage());
        }
        return intent;
    }

    /**
     * Builds a fresh list on each call, so the result always mirrors the store's current warnings.
     */
    private List<AlertItem> buildAlerts() {
        List<AlertItem> items = new ArrayList<>();
        boolean hasLocationAlert = false; // track if any location-based alert exists

        // Alerts keep the store's warning order. A type that createAlert rejects is caught and
        // passed to Timber.e, which drops only that alert.
        for (LocationWarningType type : appComponent.getDeviceStateStore().getEnabledProviders()) {
            // These three types count as location alerts; any one of them suppresses the
            // low-accuracy alert below.
            if (type == LocationWarningType.ID_LOCATION_NOT_ENABLED
                    || type == LocationWarningType.ID_LOCATION_PERMISSION
                    || type == LocationWarningType.ID_LOCATION_APPROXIMATE) {
                hasLocationAlert = true;
            }
            try {
                items.add(createAlert(type));
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // Skip accuracy alert if a location alert is already present
        if (hasLocationAlert) {
            // Iterator removal avoids a concurrent modification error. Example: the store yields
            // LOW_LOCATION_ACCURACY then LOCATION_PERMISSION; both are built, the flag is set, and
            // the list ends as only the permission alert.
            Iterator<AlertItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getType() == LocationWarningType.ID_LOW_LOCATION_ACCURACY) {
                    iterator.remove();
                }
            }
        }

        return items;
    }

    /**
     * Maps a warning type to its message, icon and a dismissible flag that is true for every
     * listed type; any other type throws, and buildAlerts catches and logs it.
     */
    private AlertItem createAlert(LocationWarningType type) {
        switch (type) {
            case ID_GNSS_SPOOFING_DETECTED:
                return new AlertItem(stringResolver.getString(StringResources.gnss_spoofing_detected), type, true, DrawableRes.ic_location_warning);
            case ID_INTERNET_IS_WEAK:
                return new AlertItem(stringResolver.getString(StringResources.internet_is_weak), type, true, DrawableRes.ic_internet_warning);
            case ID_INTERNET_NOT_CONNECTED:
                return new AlertItem(stringResolver.getString(StringResources.internet_not_connected), type, true, DrawableRes.ic_internet_warning);
            case ID_LOCATION_NOT_ENABLED:
                return new AlertItem(stringResolver.getString(StringResources.location_not_enabled), type, true, DrawableRes.ic_location_off);
            case ID_LOCATION_PERMISSION:
                return new AlertItem(stringResolver.getString(StringResources.location_permission_needed), type, true, DrawableRes.ic_location_warning);
            case ID_LOCATION_APPROXIMATE:
                return new AlertItem(stringResolver.getString(StringResources.location_approximate), type, true, DrawableRes.ic_location_warning);
            case ID_LOW_LOCATION_ACCURACY:
                return new AlertItem(stringResolver.getString(StringResources.low_location_accuracy), type, true, DrawableRes.ic_location_off);
            case ID_VPN_IS_CONNECTED:
                return new AlertItem(stringResolver.getString(StringResources.vpn_is_connected), type, true, DrawableRes.ic_vpn_warning);
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * A forced update takes precedence over an optional one; if the config has no alert, no data,
     * or neither flag, nothing is posted. postValue lets this run off the main thread.
     */
    private void showUpdateAlert(int eventId) {
        if (appComponent.getConfigStore().getUpdateAlert() != null) {
            UpdateAlertEntity entity = appComponent.getConfigStore().getUpdateAlert().getData();
            if (entity != null) {
                if (entity.isForceUpdate()) {
                    updateEvent.postValue(new UpdateAppModel.MandatoryUpdate(StringResources.force_update, buildUpdateIntent(entity)));
                } else if (entity.isUpdateAvailable()) {
                    updateEvent.postValue(new UpdateAppModel.OptionalUpdate(StringResources.update_available, buildUpdateIntent(entity)));
                }
            }
        }
    }

    /**
     * setValue requires the main thread, so this path must be called there.
     */
    private void refreshAlerts(int eventId) {
        List<AlertItem> alertList = buildAlerts();
        alerts.setValue(alertList);
        // The GPS prompt is raised when location is enabled but GPS is off; this method only ever
        // sets the flag to true.
        if (appComponent.getDeviceStateStore().getGpsState().isLocationEnabled() && !appComponent.getDeviceStateStore().isGpsEnabled()) {
            gpsPromptVisible.setValue(true);
        }

    }

    /**
     * Unregistering stops the store from delivering events to a cleared model.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        appComponent.unregister(this);
    }

    /**
     * Forwards the change, then raises the settings flag when location is turned off and the flag
     * is not already true, so repeated off reports do not re-signal.
     */
    void onLocationSettingChanged(boolean enabled) {
        mapController.onLocationSettingChanged(enabled);
        if (!enabled && settingsVisible.getValue() != Boolean.TRUE) {
            settingsVisible.setValue(true);
        }
    }

    /**
     * Id 2100 re-runs the update check and 2150 rebuilds the alerts, each passing the second value
     * along; any other id is ignored.
     */
    @Override
    public void handleEvent(IntPair event) {
        switch (event.getFirst()) {
            case 2100:
                showUpdateAlert(event.getSecond());
                break;
            case 2150:
                refreshAlerts(event.getSecond());
                break;
        }
    }

    /**
     * Forwards only the warning type of the tapped alert.
     */
    @Override
    public void onAlertClicked(AlertItem item) {
        mapController.onWarningClicked(item.getType());
    }

    @Override
    public void onAlertDismissed(AlertItem item) {
        // Permission and approximate-location alerts share one flag; spoofing and weak-internet
        // alerts fall to default and change nothing.
        switch (item.getType()) {
            case ID_INTERNET_NOT_CONNECTED:
                internetAlertVisible.setValue(false);
                break;
            case ID_LOCATION_NOT_ENABLED:
                locationDisabledVisible.setValue(false);
                break;
            case ID_LOCATION_PERMISSION:
            case ID_LOCATION_APPROXIMATE:
                locationPermissionVisible.setValue(false);
                break;
            case ID_VPN_IS_CONNECTED:
                vpnAlertVisible.setValue(false);
                break;
            case ID_LOW_LOCATION_ACCURACY:
                // For low accuracy the flag is set to true, and only while GPS is off.
                if (!appComponent.getDeviceStateStore().isGpsEnabled()) {
                    lowAccuracyVisible.setValue(true);
                }
                break;
            default:
                break;
        }
    }
}
