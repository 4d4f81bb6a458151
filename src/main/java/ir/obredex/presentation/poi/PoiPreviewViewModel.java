package ir.obredex.presentation.poi;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.action.navigation.NavigationUseCase;
import ir.obredex.domain.action.poi.PoiDetailsUseCase;
import ir.obredex.domain.action.routing.RoutingUseCase;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.poi.PoiDetailsQueryEntity;
import ir.obredex.domain.entity.poi.PoiNavigationEntity;
import ir.obredex.domain.entity.poi.PoiPreviewEntity;
import ir.obredex.domain.entity.poi.PoiPreviewSummaryEntity;
import ir.obredex.presentation.ResourceProvider;
import ir.obredex.presentation.mapper.GeoMapper;
import ir.obredex.presentation.poi.model.EtaDistance;
import ir.obredex.presentation.poi.model.PoiPreviewUiModel;

import java.util.Collections;
import java.util.List;

/**
 * Holds the preview state for the selected place. It reacts to bus events from appState's stores
 * and publishes the values the fragment renders. It registers with appState in the constructor and
 * unregisters in onCleared.
 */
public class PoiPreviewViewModel extends AndroidViewModel implements AppEventListener {

    public MutableLiveData<PoiPreviewUiModel> summary = new MutableLiveData<>();
    public MutableLiveData<EtaDistance> etaDistance = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> gpsPromptRequested = new SingleLiveEvent<>();
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> routeButtonVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> errorVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> moreDetailsVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> callButtonVisible = new MutableLiveData<>();
    public SingleLiveEvent<String> toastMessage = new SingleLiveEvent<>();
    public MutableLiveData<RouteButtonState> routeButtonState = new MutableLiveData<>();

    public SingleLiveEvent<Boolean> locationPermissionRequested = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> gpsDisabledPrompt = new SingleLiveEvent<>();

    private final ResourceProvider poiMapper;
    private final AppContainer appState;
    private final RoutingUseCase routingUseCase;
    private final com.mapbox.services.android.navigation.v5.i.c distanceFormatter;
    private final Analytics analytics;
    private final NavigationUseCase historyUseCase;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final PoiDetailsUseCase poiDetailsUseCase;
    private final GeoMapper latLngMapper;

    PoiPreviewViewModel(
        Application application,
        ResourceProvider poiMapper,
        AppContainer appState,
        RoutingUseCase routingUseCase,
        com.mapbox.services.android.navigation.v5.i.c distanceFormatter,
        Analytics analytics,
        NavigationUseCase historyUseCase,
        PoiDetailsUseCase poiDetailsUseCase,
        GeoMapper latLngMapper) {
        super(application);
        this.poiMapper = poiMapper;
        this.appState = appState;
        this.routingUseCase = routingUseCase;
        this.distanceFormatter = distanceFormatter;
        this.analytics = analytics;
        this.historyUseCase = historyUseCase;

        this.poiDetailsUseCase = poiDetailsUseCase;
        this.latLngMapper = latLngMapper;
        appState.register(this);

        refreshGpsState();

        // Action 0 matches no case, so at start-up only the reload check runs. Content appears
        // once a later 2000 event arrives.
        handleRouteAction(0, true);
    }

    private void refreshGpsState() {
        if (appState.getPermissionStore().getLocationSettings().isLocationEnabled()) {
            routeButtonState.setValue(new RouteButtonState(RouteButtonState.State.GO));
        } else {
            routeButtonState.setValue(new RouteButtonState(RouteButtonState.State.GPS_NEEDED));
        }
    }

    @Override
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case 20:
                checkRouteStatus(event.getAction());
                break;
            case 2000:
                handleRouteAction(event.getAction(), false);
                break;
            case 2150:
                onNavigationEvent(event.getAction());
                break;
        }
    }

    private void handleRouteAction(int routeAction, boolean fromBootstrap) {
        // A reload is only triggered from bootstrap, and only when the store flags it and has a
        // target.
        if (appState.getPoiStore().shouldReload() && fromBootstrap
                && appState.getPoiStore().getReloadTarget() != null) {
            poiDetailsUseCase.reload(appState.getPoiStore().getReloadTarget());
        }
        switch (routeAction) {
            case 1:
                showSummary(appState.getPoiStore().getSummary());
                break;
            case 2:
                showPreview(appState.getPoiStore().getPreview());
                showNavigationEta();
                break;
            case 3:
                appState.getPoiStore().getNavigation();
                // The ETA is only shown once a preview exists, so it never appears over the
                // summary-only state.
                if (appState.getPoiStore().getPreview() == null) return;
                showNavigationEta();
                break;
            case 4:
                showPreview(poiMapper.toPoiPreview(appState.getPoiStore().getDetails()));
                break;
        }
    }

    private void showSummary(PoiPreviewSummaryEntity poiSummary) {
        if (poiSummary == null) return;
        summary.a(toSummaryUi(poiSummary));
        etaDistance.a(new EtaDistance("", " "));
        // Summary state turns loading on and hides route, error and details. Call button
        // visibility is left as it was.
        loading.setValue(true);

        routeButtonVisible.setValue(false);
        errorVisible.setValue(false);
        moreDetailsVisible.setValue(false);
    }

    private void showPreview(PoiPreviewEntity poiPreview) {
        if (poiPreview == null) return;
        summary.a(toPreviewUi(poiPreview));
        loading.setValue(false);

        routeButtonVisible.setValue(true);
        errorVisible.setValue(false);
        moreDetailsVisible.setValue(true);
        // TextUtils.isEmpty treats null as empty, so a missing phone number hides the call button.
        callButtonVisible.setValue(!TextUtils.isEmpty(poiPreview.getPhoneNumber()));
    }

    private void showNavigationEta() {
        PoiNavigationEntity navigationDetails = appState.getPoiStore().getNavigation();
        if (navigationDetails == null) return;
        etaDistance.a(toEtaDistance(navigationDetails));
    }

    /**
     * A zero duration or distance becomes an empty string rather than a formatted zero. For
     * example, duration 0 with distance 1500 gives an empty ETA and a formatted distance. A null
     * duration or distance throws.
     */
    EtaDistance toEtaDistance(PoiNavigationEntity route) {
        String eta = "";
        if (route.getDuration().doubleValue() != 0.0)
            eta = com.mapbox.services.android.navigation.v5.i.b.c.a(getApplication(), route.getDuration().doubleValue())
                .toString();
        String distance = "";
        if (route.getDistance().doubleValue() != 0.0)
            distance = distanceFormatter.a(route.getDistance().doubleValue()).toString();

        return new EtaDistance(eta, distance);
    }

    private void showErrorState(String error) {
        if (error == null) return;
        errorMessage.a(error);
        errorVisible.setValue(true);
        loading.setValue(false);

        routeButtonVisible.setValue(false);
        moreDetailsVisible.setValue(false);
        etaDistance.a(new EtaDistance("", ""));
    }

    private void checkRouteStatus(int status) {
        // Only a routing error with code 11 raises the GPS prompt. A null error or any other code
        // does nothing here.
        if (appState.getRoutingStore().getError() != null
                && appState.getRoutingStore().getError().getCode() == 11) {
            gpsPromptRequested.a(true);
        }
    }

    private void onNavigationEvent(int event) {
        switch (event) {
            case 4:
                // Events 4 to 7 all refresh the route button label. Only event 4 also prompts, and
                // only when there is no last location and location is off.
                refreshGpsState();
                if (appState.getLocationStore().getLastLocation() == null
                        && !appState.getPermissionStore().getLocationSettings().isLocationEnabled()) {
                    gpsDisabledPrompt.a(true);
                }
                break;
            case 5:
            case 6:
            case 7:
                refreshGpsState();
                break;
        }
    }

    void routeToPoi() {
        LatLng destination;
        try {
            // The location is stored longitude first, so index 1 is the latitude. A null preview
            // or a short list is logged and routing is skipped.
            destination = new LatLng(
                appState.getPoiStore().getPreview().getLocation().get(1),
                appState.getPoiStore().getPreview().getLocation().get(0));
        } catch (Exception e) {
            Crashlytics.logException(e);
            return;
        }
        startRouting(destination);
    }

    private void startRouting(LatLng destination) {
        // Permission is checked first, then a last fix. Without a fix, the GPS prompt appears only
        // if location is off; otherwise the tap does nothing.
        if (!appState.getPermissionStore().hasLocationPermission()) {
            locationPermissionRequested.a(true);
            return;
        }

        Location origin = appState.getLocationStore().getLastLocation();
        if (origin == null) {
            if (!appState.getPermissionStore().getLocationSettings().isLocationEnabled()) {
                gpsDisabledPrompt.a(true);
            }
            return;
        }
        Float bearingAccuracy = null;
        // getBearingAccuracyDegrees exists from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && origin.hasBearingAccuracy()) {
            bearingAccuracy = origin.getBearingAccuracyDegrees();
        }

        analytics.logTripDetails("preview");

        androidx.collection.ArrayMap<String, String> extras = new androidx.collection.ArrayMap<>();
        VoiceConfigEntity voiceConfig = appState.getVoiceStore().getSelectedVoice();
        if (voiceConfig != null) {
            extras.put("voice_id", String.valueOf(voiceConfig.getId()));
            extras.put("voice_version", String.valueOf(voiceConfig.getVersion()));
        }

        // The origin coordinates come from getUserLatLng; the Location only supplies bearing and
        // speed. Bearing is sent only above 5 m/s, so a bearing of 40 at 3 m/s is sent as null.
        // Unknown accuracy defaults to 90 degrees.
        RoutingDataEntity routingData = new RoutingDataEntity(
            appState.getLocationStore().getUserLatLng(),
            latLngMapper.toLatLngEntity(destination),
            origin.hasBearing() && origin.getSpeed() > 5 ? (double) origin.getBearing() : null,
            bearingAccuracy != null ? bearingAccuracy.doubleValue() : 90,
            extras
        );

        routingUseCase.requestRoute(routingData, disposables);
    }

    public void callPoi() {
        PoiPreviewEntity summary = appState.getPoiStore().getPreview();
        if (summary == null) {
            return;
        }
        if (TextUtils.isEmpty(summary.getPhoneNumber())) {
            return;
        }
        analytics.logCallClicked("preview");
        // The number goes out through toastMessage, and the fragment dials it.
        toastMessage.a(summary.getPhoneNumber());
    }

    public void showMoreDetails() {
        PoiPreviewEntity poi = appState.getPoiStore().getPreview();
        if (poi == null) {
            return;
        }
        LatLng destination;
        List<Double> latLngList;
        try {
            latLngList = poi.getLocation();
        } catch (Exception e) {
            latLngList = null;
            Crashlytics.logException(e);
        }

        // Only a two-element longitude-first list gives a destination. Otherwise details still
        // load, with a null destination.
        if (latLngList != null && latLngList.size() == 2) {
            destination = new LatLng(latLngList.get(1), latLngList.get(0));
        } else {
            destination = null;
        }
        PoiDetailsQueryEntity poiDetailsQueryEntity = new PoiDetailsQueryEntity(
            poi.getId(),
            latLngMapper.toLatLngEntity(destination),
            poi.getName(),
            appState.getLocationStore().getUserLatLng());
        poiDetailsUseCase.loadPoiDetails(poiDetailsQueryEntity, disposables);
        analytics.logMoreDetailsClicked("preview");
    }

    private PoiPreviewUiModel toSummaryUi(PoiPreviewSummaryEntity poiSummary) {
        // No phone number, empty report options and null rows, so the fragment hides the third row
        // while the summary shows.
        return new PoiPreviewUiModel(
            poiSummary.getId(),
            poiSummary.getName(), "", Collections.emptyList(), null, null, null, null);
    }

    private PoiPreviewUiModel toPreviewUi(PoiPreviewEntity poiPreview) {
        return new PoiPreviewUiModel(
            poiPreview.getId(),
            poiPreview.getName(),
            poiPreview.getPhoneNumber(),
            poiPreview.getReportOptions(),
            poiPreview.getFirstRight(),
            poiPreview.getSecondRight(),
            poiPreview.getThirdRight(),
            poiPreview.getThirdLeft()
        );
    }

    /**
     * A non-static inner class, so each instance references its view model. An unknown state falls
     * back to the GPS-needed text.
     */
    public class RouteButtonState {
        public class State {
            static final int GO = 2;
            static final int GPS_NEEDED = 1;
        }

        public int state;

        public RouteButtonState(int state) {
            this.state = state;
        }

        public int getTextResId() {
            switch (state) {
                case State.GO:
                    return R.string.navigate;
                case State.GPS_NEEDED:
                    return R.string.turn_gps_on;
            }
            return R.string.turn_gps_on;
        }
    }

    @Override
    protected void onCleared() {
        // Unregisters so bus events stop reaching a cleared instance.
        appState.unregister(this);
        disposables.dispose();
        super.onCleared();
    }
}
