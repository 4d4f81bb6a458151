/*
 * Builds the list of alerts to show from the alert store. On construction, and on every bus event
 * of type 2150, it maps each stored alert type to an Alert with a localized message and an icon,
 * then publishes the result through alertsLiveData. As the adapter's listener it lowers per-kind
 * indicator events and removes dismissed alerts from the published list.
 */
package ir.obredex.presentation.home;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;

import com.crashlytics.android.Crashlytics;

import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.presentation.BaladAndroidViewModel;
import ir.obredex.presentation.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

public class AlertViewModel extends BaladAndroidViewModel implements AppEventListener, AlertsAdapter.AlertListener {
    SingleLiveEvent<Boolean> internetAlertEvent;
    SingleLiveEvent<Boolean> gpsAlertEvent;
    SingleLiveEvent<Boolean> permissionAlertEvent;
    SingleLiveEvent<Boolean> vpnAlertEvent;
    private List<Alert> alerts = new ArrayList<>();
    MutableLiveData<List<Alert>> alertsLiveData = new MutableLiveData<>();

    AlertViewModel(Application application,
                   AppContainer appComponent,
                   ResourceProvider settings) {
        super(application, appComponent, settings);
        internetAlertEvent = new SingleLiveEvent<>();
        gpsAlertEvent = new SingleLiveEvent<>();
        permissionAlertEvent = new SingleLiveEvent<>();
        vpnAlertEvent = new SingleLiveEvent<>();
        appComponent.register(this);
        loadAlerts(0);
    }

    @Override
    public void onEvent(BusEvent event) {
        int kind = event.getType();
        if (kind == 2150) {
            loadAlerts(event.getCode());
        }
    }

    /**
     * Each type is built on its own, so an unknown type is reported to Crashlytics and skipped
     * without dropping the rest. setValue requires the main thread, so this method, and therefore
     * onEvent, must run there.
     */
    private void loadAlerts(int alertKind) {
        List<Alert> result = new ArrayList<>();
        for (Integer alertType : appComponent.getAlertStore().getAlerts()) {
            try {
                Alert alert = createAlert(alertType);
                result.add(alert);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
        }
        this.alertsLiveData.setValue(result);
    }

    /**
     * Types map as 0 internet not connected, 1 connectivity problem, 2 location permission, 3 GPS
     * not enabled, 4 VPN connection, 5 weak GPS; 3 and 5 share the GPS-off icon and 0 and 1 the
     * network-off icon. Any other type throws IllegalArgumentException, which loadAlerts catches.
     */
    private Alert createAlert(int alertType) {
        Alert alert;
        switch (alertType) {
            case 0:
                alert = new Alert(settings.getString(R.string.alert_internet_not_connected),
                        alertType,
                        true, R.drawable.vector_network_off);
                break;
            case 1:
                alert = new Alert(settings.getString(R.string.internet_connectivity_problem),
                        alertType,
                        true, R.drawable.vector_network_off);
                break;
            case 3:
                alert = new Alert(settings.getString(R.string.alert_gps_not_enabled),
                        alertType,
                        true, R.drawable.vector_gps_off);
                break;
            case 2:
                alert = new Alert(settings.getString(R.string.alert_permission),
                        alertType,
                        true, R.drawable.vector_location_permission);
                break;
            case 4:
                alert = new Alert(settings.getString(R.string.alert_vpn_connection),
                        alertType,
                        true, R.drawable.vector_vpn_connection);
                break;
            case 5:
                alert = new Alert(settings.getString(R.string.alert_gps_is_weak),
                        alertType,
                        true, R.drawable.vector_gps_off);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return alert;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        appComponent.unregister(this);
    }

    /**
     * Only kinds 0, 2, 3 and 4 have indicator events, each set to false; kinds 1 and 5 do nothing.
     */
    @Override
    public void hideAlertIndicator(Alert alert) {
        switch (alert.getKind()) {
            case 3:
                gpsAlertEvent.setValue(false);
                break;
            case 2:
                permissionAlertEvent.setValue(false);
                break;
            case 0:
                internetAlertEvent.setValue(false);
                break;
            case 4:
                vpnAlertEvent.setValue(false);
                break;
        }
    }

    /**
     * Edits the list currently held by alertsLiveData in place and sets that same instance again.
     * Matching uses indexOf, so it follows Alert's equals; nothing happens when no list is
     * published or the alert is absent.
     */
    @Override
    public void removeAlert(Alert alert) {
        List<Alert> alerts = alertsLiveData.getValue();
        if (alerts == null) return;
        int index = alerts.indexOf(alert);
        if (index >= 0 && index < alerts.size()) {
            alerts.remove(index);
            alertsLiveData.setValue(alerts);
        }
    }
}
