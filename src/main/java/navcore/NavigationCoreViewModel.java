/*
 * Holds the driving-navigation screen's state as LiveData fields plus a few plain fields. The
 * screen calls initialize to fill the sheet rows and feeds raw fixes through onRawLocation, which
 * marks the route active until onBackToMain clears it. saveSnapshot reads the last fix from the
 * same location stream. The add-stop flow runs through setStopLocation, then applyStopAction,
 * which resets the stop list and fires routeRefresh. Origin, destination and session ids are read
 * from the routing store on each call and are not cached here.
 */
package navcore;

import android.graphics.Bitmap;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.geo.StringResolver;
import app.livedata.SingleLiveEvent;
import app.module.NavigationAction;
import app.navigation.session.RouteFeedbackViewModel;
import app.res.StringResources;
import app.snapshot.NavigationSnapshotViewModel;
import app.store.RoutingDataSource;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import kotlin.Pair;
import sheet.SheetItem;
import tuple.ValuePair;

/**
 * The driving-navigation screen's state: voice (muted, alert-only, volume, ignored types, the offline voice),
 * the sheet's rows, the add-stop flow (the chosen point, its loading, title and arrival info, the stop list)
 * and the raw fixes and snapshots of the running navigation.
 */
public class NavigationCoreViewModel extends ViewModel {
    /**
     * These public fields can be set from outside; the private ones below are handed out only as
     * read-only LiveData through their getters.
     */
    public final SingleLiveEvent<String> stopListEvent = new SingleLiveEvent<>();
    public final MutableLiveData<ValuePair<String, String>> arrivalInfo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> addStopLoading = new MutableLiveData<>(false);
    public final MutableLiveData<String> addStopMessage = new MutableLiveData<>();
    public final SingleLiveEvent<String> warningMessage = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> locationDialogVisible = new MutableLiveData<>(false);
    public final SingleLiveEvent<Boolean> routeRefresh = new SingleLiveEvent<>();
    /**
     * The first list holds the sheet's options; initialize leaves the second one empty.
     */
    public final MutableLiveData<Pair<List<SheetItem>, List<SheetItem>>> sheetItems = new MutableLiveData<>();
    /** The distance driven, as the last progress update reported it. */
    public double routeProgressDistance = 0.0;

    private final MutableLiveData<Boolean> mapButtonVisible = new MutableLiveData<>(false);
    private final MutableLiveData<VoiceConfigEntity> voiceConfig = new MutableLiveData<>();
    private final SingleLiveEvent<Integer> recreateEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Integer> volume = new MutableLiveData<>();
    /**
     * Starts as an empty set rather than null.
     */
    private final MutableLiveData<Set<String>> ignoredVoiceTypes = new MutableLiveData<>(Collections.emptySet());
    private final MutableLiveData<Boolean> muted = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> alertOnly = new MutableLiveData<>(false);
    private final MutableLiveData<Location> locationStream = new MutableLiveData<>();
    private final MutableLiveData<RouteProgress> routeStream = new MutableLiveData<>();
    private final List<LatLngEntity> stops = new ArrayList<>();
    private LatLngEntity stopLocation;
    /**
     * Set by each raw fix and cleared by onBackToMain; it is a plain field, not LiveData, so
     * nothing can observe it.
     */
    private boolean routeActive = false;
    private final StringResolver stringResolver;
    private final NavigationSnapshotViewModel snapshotActor;
    private final RoutingDataSource routingStore;
    private final RouteFeedbackViewModel feedbackActor;

    public NavigationCoreViewModel(StringResolver stringResolver, NavigationSnapshotViewModel snapshotActor,
            RoutingDataSource routingStore, RouteFeedbackViewModel feedbackActor) {
        this.stringResolver = stringResolver;
        this.snapshotActor = snapshotActor;
        this.routingStore = routingStore;
        this.feedbackActor = feedbackActor;
    }

    /** The sheet's options, as app.module.NavigationViewModel lists them (always these four, in this order). */
    public void initialize() {
        // The null check keeps repeated calls from rebuilding the rows or replacing a pair that is
        // already set.
        if (sheetItems.getValue() == null) {
            List<SheetItem> options = new ArrayList<>();
            options.add(new SheetItem.Option("ID_ALTERNATIVE_ROUTE", stringResolver.getString(StringResources.alternative_routes)));
            options.add(new SheetItem.Option("ID_SETTINGS_VOICE", stringResolver.getString(StringResources.settings_voice)));
            options.add(new SheetItem.Option("ID_SETTINGS_MARKER", stringResolver.getString(StringResources.settings_marker)));
            options.add(new SheetItem.Option("ID_SETTINGS_RESTRICTIONS", stringResolver.getString(StringResources.settings_restrictions)));
            sheetItems.setValue(new Pair<>(options, new ArrayList<>()));
        }
    }

    /** The navigation map's first camera: over the route's origin, at street zoom. */
    public CameraPosition getMapStyle() {
        // Throws a NullPointerException if the store's origin is null.
        LatLngEntity origin = routingStore.getOrigin().getLatLngEntity();
        // Zoom 15 is fixed; bearing and tilt stay at the builder's defaults.
        return new CameraPosition.Builder().target(new LatLng(origin.getLatitude(), origin.getLongitude())).zoom(15).build();
    }

    public LiveData<Location> getLocationStream() { return locationStream; }

    public LiveData<RouteProgress> getRouteStream() { return routeStream; }

    public LiveData<Boolean> getMapButtonVisible() { return mapButtonVisible; }

    public LiveData<VoiceConfigEntity> getVoiceConfig() { return voiceConfig; }

    public LiveData<Integer> getRecreateEvent() { return recreateEvent; }

    public LiveData<Integer> getVolume() { return volume; }

    public LiveData<Set<String>> getIgnoredVoiceTypes() { return ignoredVoiceTypes; }

    public LiveData<Boolean> getMuted() { return muted; }

    public void setMuted(Boolean value) { muted.setValue(value); }

    public void setAlertOnly(Boolean value) { alertOnly.setValue(value); }

    public Boolean isRouteActive() { return routeActive; }

    public void onRawLocation(Location location) {
        // setValue must run on the main thread, so fixes must be delivered there; routeActive
        // turns true even before any observer sees the fix.
        routeActive = true;
        locationStream.setValue(location);
    }

    /** Saves the snapshot with where it was taken (the last fix, else the route's origin), the origin and destination. */
    public void saveSnapshot(Bitmap snapshot) {
        // Null before the first onRawLocation call, or when that call was passed null.
        Location fix = locationStream.getValue();
        LatLngEntity location = fix != null ? new LatLngEntity(fix.getLatitude(), fix.getLongitude(), null)
                : routingStore.getRoutingData().getOriginPoint().getLatLngEntity();
        // Origin and destination come from getOrigin and getDestination, while the fallback
        // location above comes from the routing data's origin point.
        snapshotActor.takeSnapshot(snapshot, location, routingStore.getOrigin().getLatLngEntity(),
                routingStore.getDestination().getLatLngEntity());
    }

    public void setStopLocation(LatLngEntity location) {
        stopLocation = location;
        // Shows the point as "lat, lng", so 35.7 and 51.4 give "35.7, 51.4"; a null location
        // throws here, after stopLocation has already been set to null.
        addStopMessage.setValue(location.getLatitude() + ", " + location.getLongitude());
    }

    /** A new trip to the point, or removing the route's stop. */
    public void applyStopAction(LatLngEntity point, NavigationAction action) {
        // REMOVE_STOP clears the list but keeps stopLocation; NEW_TRIP also replaces stopLocation
        // with the given point.
        if (action == NavigationAction.REMOVE_STOP) {
            stops.clear();
        } else if (action == NavigationAction.NEW_TRIP) {
            stops.clear();
            stopLocation = point;
        }
        // Reached for every action, so routeRefresh fires with false even when neither branch
        // above matched.
        routeRefresh.setValue(false);
    }

    public void onStopSelected(String stopId, int position) {
        stopListEvent.setValue(stopId);
    }

    /** Asks the server for feedback on the route just left, as app.module.NavigationViewModel.sendRouteFeedback does. */
    public void onBackToMain(String requestUuid) {
        // routeActive is cleared before the request, so isRouteActive reports false at once; the
        // session and route ids are read from the store at this moment.
        routeActive = false;
        feedbackActor.submitRouteFeedback(requestUuid, routingStore.getRouteSessionId(), routingStore.getSelectedRouteId());
    }
}
