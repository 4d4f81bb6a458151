/*
 * Drives the routing home map screen by turning app-bus events and store states into LiveData the
 * view observes: route stage, camera updates, map preferences, favorites, loading and one-shot
 * prompts. The constructor seeds the outputs from the current stores, then registers on the bus;
 * after that, onEvent dispatches by event type to handlers that re-read the stores. A tapped point
 * goes through selectLocation, which may park it in pendingLocation while permission or GPS is
 * requested, and route events later replay or drop it. A route request waits up to 15 seconds for
 * a start point before fetching. The subscriptions made here share one CompositeDisposable, which
 * onCleared clears.
 */
package ir.obredex.presentation.routing;

import android.annotation.SuppressLint;
import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import android.location.Location;
import android.os.Build;

import com.mapbox.android.telemetry.TelemetryEnabler;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.reactivex.functions.Predicate;

import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.infrastructure.ShareHelper;
import ir.obredex.domain.action.analytics.AnalyticsTracker;
import ir.obredex.domain.action.provider.LocationProvider;
import ir.obredex.domain.action.location.LocationUseCase;
import ir.obredex.domain.action.camera.CameraController;
import ir.obredex.domain.action.routing.RouteFetcher;
import ir.obredex.domain.action.routing.RoutingUseCase;
import ir.obredex.domain.action.map.MapSettingsUseCase;
import ir.obredex.domain.action.session.SessionUseCase;
import ir.obredex.domain.store.BusEvent;
import ir.obredex.domain.store.route.RouteInfo;
import ir.obredex.domain.entity.CameraPosition;
import ir.obredex.domain.entity.FavoritePlacesEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.AppEventListener;
import ir.obredex.AppContainer;
import ir.obredex.presentation.ResourceProvider;
import ir.obredex.presentation.mapper.GeoMapper;
import ir.obredex.presentation.map.model.CameraUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeViewModel extends AndroidViewModel implements AppEventListener {

    public final MutableLiveData<RouteStage> routeStage = new MutableLiveData<>();
    public final MutableLiveData<CameraUpdate> cameraUpdate = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> routeError = new SingleLiveEvent<>();
    public final MutableLiveData<RouteStep> step = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rotationEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> restrictionsVisible = new MutableLiveData<>();
    public final MutableLiveData<Integer> trafficMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> favoritesVisible = new MutableLiveData<>();
    public final MutableLiveData<List<FavoritePlacesEntity>> favoritePlaces = new MutableLiveData<>();
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> locationPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> feedbackVisible = new SingleLiveEvent<>();
    MutableLiveData<Boolean> hasLocation = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> permissionRequest = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> gpsRequest = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();


    private final RoutingUseCase routeUseCase;
    private final ShareHelper shareHelper;
    private final MapSettingsUseCase trafficUseCase;
    private final LocationUseCase locationUseCase;
    private final LocationProvider locationProvider;
    private final SessionUseCase sessionUseCase;
    private final GeoMapper geoMapper;
    private final Analytics routeTracker;
    private final RouteFetcher routeFetcher;
    private final AppContainer appState;
    private final ResourceProvider resources;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private CameraController cameraController;
    /**
     * Holds a tapped point while a location permission or GPS request is outstanding. Route events
     * 5 or 7 clear it, and events 4 or 6 replay it once.
     */
    private LatLng pendingLocation = null;
    /**
     * Set by enableLiveTraffic so that the next live-traffic preference event is answered with
     * codes 1/0 instead of 3/4; it is then reset.
     */
    private boolean liveTrafficPending = false;
    private AnalyticsTracker analytics;

    HomeViewModel(Application application, AppContainer appState, ResourceProvider resources, RoutingUseCase routeUseCase, ShareHelper shareHelper,
                  AnalyticsTracker analytics, Analytics routeTracker, MapSettingsUseCase trafficUseCase, RouteFetcher routeFetcher,
                  LocationUseCase locationUseCase, LocationProvider locationProvider, GeoMapper geoMapper, SessionUseCase sessionUseCase, CameraController cameraController) {
        super(application);
        this.appState = appState;
        this.resources = resources;
        this.routeUseCase = routeUseCase;
        this.shareHelper = shareHelper;
        this.analytics = analytics;
        this.routeTracker = routeTracker;
        this.trafficUseCase = trafficUseCase;
        this.routeFetcher = routeFetcher;
        this.locationUseCase = locationUseCase;
        this.locationProvider = locationProvider;
        this.cameraController = cameraController;
        this.geoMapper = geoMapper;
        this.sessionUseCase = sessionUseCase;


        // Seeds the outputs with neutral codes: 0 matches no case in handleLoadingEvent, and
        // updateCamera(0, true) posts only when a saved position exists. updateRouteStage gets
        // restore true because disposables is still null here, and only the non-restore branch
        // clears it.
        handleLoadingEvent(0);
        updateRouteStage(true);
        updateFavoriteStage(0);
        updateCamera(0, true);
        showSupportPhone(0);
        checkLocation();

        appState.register(this);

        disposables = new io.reactivex.disposables.CompositeDisposable();

        // The constructor ends with step type 2 (confirm destination), whatever step
        // updateRouteStage posted above.
        step.setValue(new RouteStep(2));
    }

    @Override
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case 400:
                checkLocation();
                break;
            case 500:
                updateCamera(event.getCode(), false);
                break;
            case 20:
                updateRouteStage(false);
                break;
            case 1000:
                updateFavoriteStage(event.getCode());
                break;
            case 200:
                handleLoadingEvent(event.getCode());
                break;
            case 2150:
                handleRouteEvent(event.getCode());
                break;
            case 1500:
                handleMapPreference(event.getCode());
                break;
            case 2300:
                showSupportPhone(event.getCode());
                break;
            case 100:
                handleFavoritesEvent(event.getCode());
                break;
            default:
                break;
        }
    }

    /**
     * Shows the logged-in user's phone number, or the login/register text when nobody is logged
     * in. The event code is not used.
     */
    private void showSupportPhone(int event) {
        String supportNumber;
        if (appState.getUserStore().isLoggedIn()) {
            supportNumber = appState.getUserStore().getUser().getPhoneNumber();
        } else {
            supportNumber = resources.getString(R.string.login_register);
        }

        phoneNumber.setValue(supportNumber);
    }


    /**
     * Codes 5 and 7 drop a parked tap, and 4 and 6 replay it through selectLocation; other codes
     * leave it as it is.
     */
    private void handleRouteEvent(int event) {
        switch (event) {
            case 5:
            case 7:
                clearPendingLocation();
                break;
            case 4:
            case 6:
                retryPendingLocation();
        }
    }

    private void checkLocation() {
        Location location = appState.getLocationStore().getLocation();
        this.hasLocation.setValue(location != null);
    }

    /**
     * The voice provider is prepared and started only when no voice has been selected yet.
     */
    public void refresh() {
        trafficUseCase.refresh(disposables);
        locationUseCase.update();
        if (appState.getVoiceStore().getSelectedVoice() == null)
            locationProvider.prepare().start();
        sessionUseCase.refresh();
    }

    /**
     * Two independent checks can both write routeStage. Favorites state 1001 with search state 103
     * or 106 gives stage 8. Search state 104 gives stage 8 when favorites are in 1001, or 7
     * otherwise. Example: search 104 with favorites 1002 posts stage 7.
     */
    private void updateFavoriteStage(int event) {
        if (appState.getFavoritePlacesStore().getState() == 1001) {
            int routeState = appState.getSearchStore().getState();
            if (routeState == 103 || routeState == 106) {
                routeStage.setValue(new RouteStage(8));
            }
        }

        if (appState.getSearchStore().getState() == 104) {
            if (appState.getFavoritePlacesStore().getState() == 1001) {
                routeStage.setValue(new RouteStage(8));
            } else
                routeStage.setValue(new RouteStage(7));
        }
    }


    /**
     * Outside a restore, a tracking camera suppresses updates. On restore, a saved position is
     * replayed with the restore flag set; otherwise only event code 1 posts, possibly with a null
     * position. Example: restore true, position null and event 1 posts CameraUpdate(null,
     * tracking, true).
     */
    private void updateCamera(int event, boolean restore) {
        if (!restore && appState.getCameraStore().isTracking())
            return;

        CameraPosition position = appState.getCameraStore().getCameraPosition();
        boolean tracking = appState.getCameraStore().isTracking();

        if (restore && position != null) {
            cameraUpdate.a(new CameraUpdate(position, tracking, true));
        } else if (event == 1) {
            cameraUpdate.a(new CameraUpdate(position, tracking, restore));
        }

    }

    /**
     * Maps the navigation status to a RouteStage code. For example, status 4 becomes stage 5, and
     * status 13 becomes stage 13 with step 3. Status 10 leaves routeStage unchanged, and unknown
     * statuses fall back to stage 1.
     */
    private void updateRouteStage(boolean restore) {
        int stage = appState.getNavigationStore().getState().getStatus();
        RouteInfo request = appState.getNavigationStore().getRequest();
        switch (stage) {
            case 0:
            case 6:
                routeStage.setValue(new RouteStage(11));
                break;
            case 1:
            case 5:
                routeStage.setValue(new RouteStage(1));
                postStep(2);
                break;
            case 2:
                routeStage.setValue(new RouteStage(3));
                break;
            case 3:
                routeStage.setValue(new RouteStage(6));
                break;
            case 4:
                routeStage.setValue(new RouteStage(5));
                break;
            case 7:
                routeStage.setValue(new RouteStage(2));
                postStep(2);
                break;
            case 8:
                routeStage.setValue(new RouteStage(2));
                break;
            case 9:
                routeStage.setValue(new RouteStage(7));
                break;
            case 10:
                break;
            case 11:
                routeStage.setValue(new RouteStage(9));
                break;
            case 12:
                routeStage.setValue(new RouteStage(10));
                break;
            case 13:
                routeStage.setValue(new RouteStage(13));
                postStep(3);
                break;
            case 14:
                routeStage.setValue(new RouteStage(12));
                postStep(2);
                break;
            case 15:
                routeStage.setValue(new RouteStage(14));
                break;
            case 16:
                routeStage.setValue(new RouteStage(15));
                break;
            case 19:
                routeStage.setValue(new RouteStage(16));
                break;
            default:
                routeStage.setValue(new RouteStage(1));
                break;
        }

        // Only on live updates, a request with status 7 or 8 cancels the pending subscriptions,
        // including the start-point wait, and ends loading.
        if (!restore && request != null) {
            switch (request.getStatus()) {
                case 7:
                    disposables.clear();
                    loading.setValue(false);
                    break;
                case 8:
                    disposables.clear();
                    loading.setValue(false);
                    break;
            }
        }
    }

    private void postStep(int type) {
        step.setValue(new RouteStep(type));
    }

    /**
     * Code 2 resets the stage to 1 and then falls through to stop loading, as 1 and 5 do. Code 3
     * starts loading. Code 8 shows the feedback prompt when the store's feedback data asks for it.
     */
    private void handleLoadingEvent(int event) {
        switch (event) {
            case 2:
                routeStage.setValue(new RouteStage(1));
                // falls through
            case 1:
            case 5:
                loading.setValue(false);
                break;
            case 3:
                loading.setValue(true);
                break;
            case 8:
                // Assumes the feedback data is a RouteFeedBackEntity; any other type makes this
                // cast throw.
                RouteFeedBackEntity feedback = (RouteFeedBackEntity) appState.getRoutingStore().getFeedback().data;
                if (feedback.isShowFeedback())
                    feedbackVisible.setValue(true);
                break;
        }
    }

    // Single preferences are identified by the hash code of their key
    private void handleMapPreference(int preference) {
        // Code 11 refreshes every map preference at once; any other code is compared against the
        // hash of each preference key.
        if (preference == 11) {
            updateRotation();
            updateRestrictions();
            updateTrafficOn();
            updateTelemetry();
            updateFavorites();
        } else if (preference == "KEY_MAP_ROTATION_ENABLED".hashCode()) {
            updateRotation();
        } else if (preference == "KEY_MAP_SHOW_RESTRICTIONS".hashCode()) {
            updateRestrictions();
        } else if (preference == "KEY_MAP_SHOW_LIVE_TRAFFIC".hashCode()) {
            // A change triggered by enableLiveTraffic goes through updateTrafficOff once, and
            // later changes use updateTrafficOn again.
            if (!liveTrafficPending)
                updateTrafficOn();
            else {
                liveTrafficPending = false;
                updateTrafficOff();
            }
        } else if (preference == "KEY_MAP_SHOW_FAVORITES".hashCode()) {
            updateFavorites();
        } else if (preference == "KEY_MAPBOX_TELEMETRY".hashCode()) {
            updateTelemetry();
        }
    }

    private void updateTelemetry() {
        boolean telemetryVisible = (boolean) appState.getPreferencesStore().getPreferences().get("KEY_MAPBOX_TELEMETRY");
        TelemetryEnabler.updateTelemetryState(TelemetryEnabler.State.DISABLED);
    }

    private void handleFavoritesEvent(int state) {
        if (state == 3) {
            updateFavorites();
        }
    }

    private void updateRotation() {
        Boolean rotation = (Boolean) appState.getPreferencesStore().getPreferences().get("KEY_MAP_ROTATION_ENABLED");
        rotationEnabled.setValue(rotation);
    }

    private void updateRestrictions() {
        Boolean restrictVisible = (Boolean) appState.getPreferencesStore().getPreferences().get("KEY_MAP_SHOW_RESTRICTIONS");
        restrictionsVisible.setValue(restrictVisible);
    }

    /**
     * Reports 1 when live traffic is now off and 0 when it is on. A missing preference throws
     * here, because the Boolean is unboxed.
     */
    private void updateTrafficOff() {
        Boolean liveTrafficVisible = (Boolean) appState.getPreferencesStore().getPreferences().get("KEY_MAP_SHOW_LIVE_TRAFFIC");
        trafficMode.setValue(!liveTrafficVisible ? 1 : 0);
    }

    /**
     * Reports 4 when live traffic is off and 3 when it is on; these are the codes used outside the
     * enableLiveTraffic path.
     */
    private void updateTrafficOn() {
        Boolean liveTrafficVisible = (Boolean) appState.getPreferencesStore().getPreferences().get("KEY_MAP_SHOW_LIVE_TRAFFIC");
        trafficMode.setValue(!liveTrafficVisible ? 4 : 3);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        appState.unregister(this);
        disposables.clear();
    }

    /**
     * Publishes favorites only while the favorites store is in state 1003. A missing or
     * non-Boolean preference is logged and treated as closed. When visible, the list holds home,
     * then work, then the saved places, skipping null entries and an empty saved list.
     */
    private void updateFavorites() {
        boolean favoritesOpen = appState.getFavoritePlacesStore().getState() == 1003;
        boolean visible = false;

        try {
            visible = (Boolean) appState.getPreferencesStore().getPreferences().get("KEY_MAP_SHOW_FAVORITES");
        } catch (Exception e) {
            e.printStackTrace();
            favoritesOpen = false;
        }

        if (!favoritesOpen)
            return;

        favoritesVisible.setValue(visible);

        if (visible) {
            FavoritePlacesEntity home = appState.getFavoritePlacesStore().getHome();
            FavoritePlacesEntity work = appState.getFavoritePlacesStore().getWork();
            List<FavoritePlacesEntity> lastSearched = appState.getFavoritePlacesStore().getSavedPlaces();
            List<FavoritePlacesEntity> items = new ArrayList<>();
            if (home != null)
                items.add(home);
            if (work != null)
                items.add(work);
            if (lastSearched != null && lastSearched.size() != 0)
                items.addAll(lastSearched);

            favoritePlaces.a(items);
        }

    }


    @SuppressLint("CheckResult")
    public void selectLocation(final LatLng origin) {
        RouteStep route = step.getValue();

        if (route != null && route.type == 3) {
            fetchRouteTo(origin);
            return;
        }

        if (!appState.getPermissionStore().hasLocationPermission()) {
            pendingLocation = origin;
            permissionRequest.setValue(true);
            return;
        }

        Location location = appState.getLocationStore().getLocation();

        if (location == null && !appState.getPermissionStore().getLocationSettings().isLocationEnabled()) {
            pendingLocation = origin;
            gpsRequest.setValue(true);
            return;
        }

        pendingLocation = null;

        if (route == null || route.type != 2) {
            return;
        }

        requestRoute(origin);

    }

    /**
     * Starts tracking, marks loading and waits for a start point before fetching. isReady returns
     * true once a current point or a routing origin exists, or on the final tick 14. checkReady
     * tells whether a start point is really available. Example: with no point by tick 14 the
     * result is false, which raises routeError, tracks a failure and stops loading.
     */
    private void requestRoute(LatLng origin) {
        routeTracker.start();
        analytics.track(7);
        loading.setValue(true);
        // Ticks once a second for up to 15 seconds while waiting for a start point
        io.reactivex.Observable routeObserable = io.reactivex.Observable.intervalRange(0L, 15L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a((Predicate<Long>) l -> isReady(l))
                .e(l -> checkReady(l))
                .c();


        io.reactivex.observers.DisposableObserver observer = new io.reactivex.observers.DisposableObserver() {
            @Override
            public void b(Object o) {
                onResult((Boolean) o);
            }

            // True fetches the route to the tapped point. False means the wait ended without a
            // start point, so an error is raised and loading stops.
            public void onResult(Boolean fetch) {
                if (fetch)
                    fetchRoute(origin);
                else {
                    routeError.setValue(true);
                    analytics.trackFailure();
                    loading.setValue(false);
                }

            }

            @Override
            public void s_() {
                loading.setValue(false);
            }

            @Override
            public void a(Throwable e) {
            }
        };

        // Adding the observer to disposables lets updateRouteStage and onCleared cancel the wait.
        disposables.add(observer);
        routeObserable.a(observer);
    }

    /**
     * Tick 14 is the last of the 15 emitted (0 through 14), so this returns true then even without
     * a start point.
     */
    private boolean isReady(Long l) {
        return (appState.getLocationStore().getCurrentPoint() != null) || l == 14L || appState.getRoutingStore().hasOrigin();
    }

    private Boolean checkReady(Long l) {
        return appState.getLocationStore().getCurrentPoint() != null || appState.getRoutingStore().hasOrigin();
    }

    /**
     * Prefers the routing store's origin. Otherwise it starts from the current point and sends the
     * device bearing only when the location has one and the speed is above 5 (metres per second in
     * Android's Location). The bearing accuracy defaults to 90 degrees below Android O or when
     * none is reported.
     */
    private void fetchRoute(LatLng destination) {
        RoutingDataEntity routeSearch;
        boolean hasDestination = appState.getRoutingStore().hasOrigin();
        if (hasDestination) {
            routeSearch = new RoutingDataEntity(appState.getRoutingStore().getOrigin(), geoMapper.map(destination), null, null);
        } else {
            Location userLocation = appState.getLocationStore().getLocation();
            Float accuracy = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && userLocation.hasBearingAccuracy())
                accuracy = userLocation.getBearingAccuracyDegrees();
            // voice_id and voice_version are put only when a voice is selected.
            android.support.v4.g.a<String, String> voiceConfig = new android.support.v4.g.a<>();
            VoiceConfigEntity voiceSelection = appState.getVoiceStore().getSelectedVoice();
            if (voiceSelection != null) {
                voiceConfig.put("voice_id", String.valueOf(voiceSelection.getId()));
                voiceConfig.put("voice_version", String.valueOf(voiceSelection.getVersion()));
            }
            Double bearing = null;
            routeSearch = new RoutingDataEntity(appState.getLocationStore().getCurrentPoint(), geoMapper.map(destination), userLocation.hasBearing() && userLocation.getSpeed() > 5 ? Double.valueOf((double) userLocation.getBearing()) : bearing, Double.valueOf(accuracy != null ? (double) accuracy : 90.0), voiceConfig);
        }

        routeStage.postValue(new RouteStage(2));
        routeUseCase.findRoute(routeSearch, disposables);
        routeTracker.finish();
    }

    /**
     * Requests the opposite of the current live-traffic setting, and flags liveTrafficPending so
     * the resulting preference event is handled by updateTrafficOff.
     */
    public void enableLiveTraffic() {
        Boolean liveTrafficVisible = (Boolean) appState.getPreferencesStore().getPreferences().get("KEY_MAP_SHOW_LIVE_TRAFFIC");
        liveTrafficPending = true;
        trafficUseCase.setLiveTraffic(disposables, !liveTrafficVisible);
    }

    /**
     * The tapped point takes the first slot of the request and the routing store's destination the
     * second, with fixed values of 0 and 180.
     */
    public void fetchRouteTo(LatLng destination) {
        RoutingDataEntity routeSearch = new RoutingDataEntity(geoMapper.map(destination), appState.getRoutingStore().getDestination(), 0D, 180D);
        routeFetcher.fetch(routeSearch, disposables);
    }

    /**
     * Clears the parked point before replaying it, so a second event cannot replay it again, and a
     * replay that parks it anew starts fresh.
     */
    private void retryPendingLocation() {
        LatLng pending = pendingLocation;
        if (pending == null)
            return;
        pendingLocation = null;
        selectLocation(pending);
    }

    private void clearPendingLocation() {
        pendingLocation = null;
    }

    public void share() {
        shareHelper.share(a());
    }

    public void promptLocation() {
        if (!appState.getUserStore().isLoggedIn())
            locationPrompt.setValue(true);
    }

    /**
     * Acts only while the navigation status is 1; the call is ignored in every other status.
     */
    public void moveCamera(double lat, double lng) {
        if (appState.getNavigationStore().getState().getStatus() == 1)
            cameraController.moveTo(new CameraPosition(lat, lng, 16.5D));
    }

    /**
     * Wraps a stage code and answers view questions by checking membership in fixed sets. For
     * example, stage 5 is visible, selectable, pickable, pinned and final but not active or
     * searchable. Stage 13 is active, searchable, visible and final, and it is the only origin
     * stage.
     */
    public class RouteStage {
        public int stage = 1;

        public RouteStage(int stage) {
            this.stage = stage;
        }

        public boolean isActive() {
            return stage == 1 || stage == 2 || stage == 7 || stage == 13 || stage == 12;
        }

        public boolean isSearchable() {
            return stage == 1 || stage == 7 || stage == 13 || stage == 12;
        }

        public Boolean isVisibleOnMap() {
            return stage == 1 || stage == 5 || stage == 7 || stage == 8 || stage == 13 || stage == 12;
        }

        public boolean isSelectable() {
            return stage == 5 || stage == 8;
        }

        public boolean isPickable() {
            return stage == 1 || stage == 2 || stage == 5 || stage == 12;
        }

        public boolean showsMyLocation() {
            return stage == 1 || stage == 2 || stage == 5;
        }

        public boolean isPinned() {
            return stage == 1 || stage == 2 || stage == 5;
        }

        public boolean isFinal() {
            return stage == 5 || stage == 13 || stage == 12;
        }

        public boolean isOrigin() {
            return stage == 13;
        }

        /**
         * Only stages 13 and 12 get their own titles; every other stage, 5 included, shows the
         * favorites title.
         */
        public int getTitleRes() {
            switch (stage) {
                case 13:
                    return R.string.choose_origin;
                case 12:
                    return R.string.choose_destination;
                case 5:
                    return R.string.my_favorite_places;
                default:
                    return R.string.my_favorite_places;
            }
        }

        public int getColorRes() {
            switch (stage) {
                case 13:
                    return R.color.blue_balad;
                case 12:
                    return R.color.pumpkin;
                default:
                    return R.color.attention;
            }
        }

        /**
         * Stages 1, 5, 6, 7, 8 and 12 use the main pin; all others, such as 2 or 13, use the
         * beginning pin.
         */
        public int getIconRes() {
            switch (stage) {
                case 7:
                case 6:
                case 1:
                case 5:
                case 8:
                case 12:
                    return R.drawable.ic_main_pin;
                default:
                    return R.drawable.beginning_pin;
            }
        }
    }

    /**
     * Step 3 titles an origin confirmation and step 2 a destination confirmation; any other type
     * shows the turn-on-GPS title.
     */
    public class RouteStep {
        public int type;

        public RouteStep(int type) {
            this.type = type;
        }

        public int getTitleRes() {
            switch (type) {
                case 3:
                    return R.string.confirm_origin;
                case 2:
                    return R.string.confirm_destination;
                default:
                    return R.string.turn_gps_on;
            }
        }
    }
}
