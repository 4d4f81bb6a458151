/*
 * Runs device location for the map: it starts and stops engine updates as provider checks,
 * permission and driving state allow, and turns each fix into telemetry, bubble state, an open-app
 * event and recorder and logger calls. The constructor connects the engine proxy, registers for
 * IntPair events and fetches messaging tokens, and onCleared undoes the registration, the engine
 * listener and the subscriptions. Updates only start after checkGpsProviders or onLocationReady
 * has set locationCheckDone, and stopLocationUpdates clears it again. When the manager swaps
 * engines, onEngineChanged moves the callback to the new engine and restarts updates only if they
 * had been requested.
 */
package app.alerts;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback;
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest;
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import ir.obredex.domain.entity.config.FcmTokenEntity;
import ir.obredex.domain.entity.config.OpenAppEntity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import analytics.DeviceInfo;

import app.config.presenter.AppInitPresenter;
import app.data.repository.MapEventHandler;
import app.location.FluxLocationEngine;
import app.location.LocationEngineListener;
import app.location.LocationEngineManager;
import app.map.DebugLocation;
import app.map.LocationOptions;
import app.radio.DurationUtil;
import app.radio.LocationTelemetry;
import app.receivers.GnssStatusMonitor;
import app.res.AppComponent;
import app.res.R;
import app.store.GnssIntegrityStateHolder;
import app.store.IntPair;
import app.store.NavigationLocationSource;
import app.store.UserSessionState;
import app.livedata.SingleLiveEvent;
import gnss.LastKnownLocationActionCreator;
import gnss.LocationActionCreator;
import gnss.integrity.GnssLocationObservationSource;
import app.actions.WarningActionCreator;
import logging.Logger2;
import log.location.LocationLogger;
import permission.PermissionHandler;

/**
 * LocationViewModel is the ViewModel that tracks user location and exposes it to the view layer.
 */
public class LocationViewModel extends AndroidViewModel implements MapEventHandler {
  /**
   * Emits true when a location-status event of 4 or 6 arrives; nothing else in this class sets it.
   */
  public SingleLiveEvent<Boolean> locationEnabledState = new SingleLiveEvent<>();
  /**
   * Goes true on the first handled fix, and false when the timeout ends with no fix or when live
   * GPS is blocked for debugging.
   */
  public SingleLiveEvent<Boolean> oldLocationBubbleState = new SingleLiveEvent<>();
  /**
   * Set on the first fix that passes the debug block and cleared only in the blocked branch of
   * onLocationReady; the timeout reads it to decide whether to hide the bubble.
   */
  boolean hasReceivedLocation;
  /**
   * Not final and package-visible, so code in the same package can replace the DEFAULT sink.
   */
  LocationTelemetry analytics = LocationTelemetry.DEFAULT;

  /**
   * Holds the open-app event subscriptions made in handleLocationUpdate, all disposed in
   * onCleared.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  /**
   * Gate for checkPermissionsAndStart: set by checkGpsProviders and onLocationReady, cleared by
   * stopLocationUpdates.
   */
  private boolean locationCheckDone;
  /**
   * True while driving; while set, checkPermissionsAndStart will not start updates.
   */
  private boolean active;
  /**
   * Base time for the first-fix and first-fresh-fix durations; reset by resetLocationSession.
   */
  private long startTime = SystemClock.elapsedRealtime();
  /**
   * This flag and the next make each of those two durations log once per session;
   * resetLocationSession clears both.
   */
  private boolean firstFixReceived;
  private boolean firstLocationEmitted;
  /**
   * Time of the last false-to-true change in setDriving, used to measure drive duration.
   */
  private long lastActiveTime;
  /**
   * Remembers that updates should run, so onEngineChanged can restart them on a new engine.
   */
  private boolean updatesRequested;
  private final AppComponent appSettings;
  private final WarningActionCreator gpsController;
  private final LocationActionCreator locationRecorder;
  private final LastKnownLocationActionCreator locationActions;
  private final AppInitPresenter remoteRepository;
  private final NavigationLocationSource configRepository;
  private final UserSessionState featureFlags;
  private final GnssIntegrityStateHolder routingRepository;
  private final GnssLocationObservationSource uiFlags;
  private final PermissionHandler userAgent;
  private LocationLogger locationIngestor;
  private final DeviceInfo deviceIdProvider;
  private final GnssStatusMonitor locationTracking;

  private final FirebaseMessaging deviceTokenMessaging;
  private final FirebaseMessaging fcmTokenMessaging;

  private final LocationEngineManager locationEngineManager;
  private final FluxLocationEngine locationEngineProxy;
  /**
   * Kept in a field so onCleared removes the same listener instance that was added.
   */
  private final LocationEngineListener engineListener = this::onEngineChanged;

  /**
   * Engine that actually receives requests; onEngineChanged replaces it and the proxy forwards to
   * it.
   */
  private LocationEngine locationEngine;

  /**
   * The same callback instance is used for every request and removal, so removeLocationUpdates can
   * match it.
   */
  private final LocationEngineCallback<LocationEngineResult> locationCallback =
      new LocationCallback2(this);

  public LocationViewModel(@NonNull Application application,
      AppComponent appSettings,
      WarningActionCreator gpsController,
      LocationActionCreator locationRecorder,
      AppInitPresenter remoteRepository,
      NavigationLocationSource configRepository,
      UserSessionState featureFlags,
      GnssIntegrityStateHolder routingRepository,
      GnssLocationObservationSource uiFlags,
      PermissionHandler userAgent,
      LocationLogger locationIngestor,
      DeviceInfo deviceIdProvider,
      GnssStatusMonitor locationTracking,
      FirebaseMessaging deviceTokenMessaging,
      FirebaseMessaging fcmTokenMessaging,
      LocationEngineManager locationEngineManager,
      FluxLocationEngine locationEngineProxy,
      LastKnownLocationActionCreator locationActions) {
    super(application);

    this.appSettings = appSettings;
    this.gpsController = gpsController;
    this.locationRecorder = locationRecorder;
    this.locationActions = locationActions;
    this.remoteRepository = remoteRepository;
    this.configRepository = configRepository;
    this.featureFlags = featureFlags;
    this.routingRepository = routingRepository;
    this.uiFlags = uiFlags;
    this.userAgent = userAgent;
    this.locationIngestor = locationIngestor;
    this.deviceIdProvider = deviceIdProvider;
    this.locationTracking = locationTracking;
    this.deviceTokenMessaging = deviceTokenMessaging;
    this.fcmTokenMessaging = fcmTokenMessaging;
    this.locationEngineManager = locationEngineManager;

    this.locationEngineProxy = locationEngineProxy;
    // The proxy gets its delegate before any caller can obtain it through getLocationEngine.
    this.locationEngine = locationEngineManager.getLocationEngine();
    locationEngineProxy.setDelegate(locationEngine);
    locationEngineManager.addListener(engineListener);

    // Registration is what routes IntPair events into handleEvent.
    appSettings.register(this);

    // The last known location is loaded at construction only when permission is already held.
    if (appSettings.getDeviceStateStore().hasLocationPermission()) {
      requestLocationEngineRefresh();
    }

    fetchDeviceToken();
    fetchFcmToken();
  }

  public LocationComponentOptions getLocationComponentOptions(Context context) {
    return LocationOptions.create(context);
  }

  /**
   * Returns the proxy rather than the current engine, so callers keep working after an engine
   * swap.
   */
  public LocationEngine getLocationEngine() {
    return locationEngineProxy;
  }


  public void enableGps() {
    gpsController.setGpsEnabled(true, true);
  }

  /**
   * Does nothing while location is disabled; otherwise waits 6 000 ms and, on the main thread,
   * hides the bubble if no fix has arrived yet. Timer errors are ignored.
   */
  public void checkLocationTimeout() {
    if (!this.appSettings.getDeviceStateStore().getGpsState().isLocationEnabled()) {
      return;
    }
    Single.timer(6000, TimeUnit.MILLISECONDS)
        .flatMap(t -> Single.just(Boolean.TRUE))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<Boolean>() {
          @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
          }

          @Override public void onSuccess(Boolean aBoolean) {
            if (!hasReceivedLocation) {
              oldLocationBubbleState.setValue(false);
            }
          }

          @Override public void onError(Throwable e) {
          }
        });
  }

  public boolean isActive() {
    return active;
  }

  public void disableGps() {
    gpsController.setGpsEnabled(false, false);
  }

  public void enableLocationTracking() {
    gpsController.setTrackingEnabled(true);
  }

  public void disableLocationTracking() {
    gpsController.setTrackingEnabled(false);
  }

  @SuppressLint("MissingPermission")
  public void checkGpsProviders() {
    // Each provider is queried in its own try, so a failure leaves only that flag false, then the
    // check is marked done and a start is attempted.
    LocationManager locationManager =
        (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);

    boolean gpsEnabled = false;
    boolean networkEnabled = false;

    try {
      gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    try {
      networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    gpsController.setProvidersEnabled(gpsEnabled, networkEnabled);

    locationCheckDone = true;
    checkPermissionsAndStart();
  }

  // --- Lifecycle ---

  /** Starts location updates, unless live GPS is blocked for debugging. */
  public void onLocationReady() {
    analytics.log("t165", "t243");
    locationCheckDone = true;
    // While blocked, the location is stored as disabled, the bubble is hidden and updates are not
    // started.
    if (DebugLocation.isLiveGpsBlocked(this.appSettings.getSettingsStore())) {
      setLocationDisabled();
      hasReceivedLocation = false;
      oldLocationBubbleState.setValue(false);
      Logger2.info("Debug block live GPS enabled — testing old-location bubble only");
      return;
    }
    checkPermissionsAndStart();
  }

  public void stopLocationUpdates() {
    analytics.log("t165", "t279");
    // Clearing the gate means a later setDriving(false) will not restart updates until a new ready
    // or provider check.
    locationCheckDone = false;
    updatesRequested = false;
    locationEngine.removeLocationUpdates(locationCallback);
    locationTracking.stop();
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    appSettings.unregister(this);
    locationEngineManager.removeListener(engineListener);
    disposables.dispose();

    // Detaches the callback so the engine stops calling into this cleared view model.
    locationEngine.removeLocationUpdates(locationCallback);
  }

  @Override
  public void handleEvent(IntPair intent) {
    // Routes on the pair's first value and passes the second to the handler; other values are
    // ignored.
    switch (intent.getFirst()) {
      case 1500:
        onReset(intent.getSecond());
        break;
      case 2150:
        onLocationStatusChanged(intent.getSecond());
        break;
      case 2300:
        onEventEight(intent.getSecond());
        break;
      case 9000:
        onLastLocationRequired(intent.getSecond());
        break;
      default:
        // skip
    }
  }

  /**
   * Example: going true at 10 000 ms and false at 70 000 ms logs a 60 000 ms drive. Any call with
   * false, even false to false, tries to start updates.
   */
  public void setDriving(boolean active) {
    if (active && !this.active) {
      lastActiveTime = SystemClock.elapsedRealtime();
      analytics.log("t165", "t074");
    } else if (!active && this.active) {
      long driveDuration = SystemClock.elapsedRealtime() - lastActiveTime;
      analytics.logDuration("t165", "t059", driveDuration);
    }
    this.active = active;
    if (!active) {
      checkPermissionsAndStart();
    }
  }

  public void resetLocationSession() {
    // The new start time is also passed to the proxy so its tracking restarts from the same
    // moment.
    startTime = SystemClock.elapsedRealtime();
    locationEngineProxy.resetTracking(startTime);
    firstFixReceived = false;
    firstLocationEmitted = false;
    analytics.log("t111", "t277");
  }

  // --- Event handlers ---

  private void onLocationStatusChanged(int status) {
    // Only statuses 4 and 6 show the bubble trigger, arm the timeout and reload the last known
    // location.
    if (status != 4 && status != 6) {
      return;
    }

    locationEnabledState.setValue(true);
    checkLocationTimeout();
    requestLocationEngineRefresh();
  }

  private void onLastLocationRequired(int reason) {
    // Acts only for reason 2 and only while the routing state is enabled.
    if (reason != 2) return;
    if (!this.routingRepository.getState().isEnabled()) return;

    requestLastKnownLocation();
  }

  // --- Core location handling ---

  private void handleLocationUpdate(Location location) {
    // While live GPS is blocked, fixes are only logged and never reach the recorder.
    if (DebugLocation.isLiveGpsBlocked(this.appSettings.getSettingsStore())) {
      analytics.log("t114", "t063");
      return;
    }
    long now = SystemClock.elapsedRealtime();
    if (!firstFixReceived) {
      firstFixReceived = true;
      analytics.logDuration("t107", "t233", now - startTime);
    }

    // The age is measured against elapsed realtime and sent formatted as a telemetry attribute.
    Long locationAge =
        DurationUtil.getElapsedAgeMillis(location, SystemClock.elapsedRealtimeNanos());
    boolean isRecent = isLocationFresh(location);

    analytics.log(
        "t114",
        "t001",
        null,
        Collections.emptyMap(),
        Collections.singletonMap(
            "t106", DurationUtil.formatAge(locationAge)));

    // Logged once, for the first fix that is also at most MIN_USABLE_LOCATION_MS old.
    if (isRecent && !firstLocationEmitted) {
      firstLocationEmitted = true;
      analytics.logDuration("t108", "t233", now - startTime);
    }

    String androidId =
        android.provider.Settings.Secure.getString(getApplication().getContentResolver(),
            ANDROID_ID);

    // Sent for every fix while no fresh location is stored. Non-ASCII characters in device fields
    // become "-", so "Café" becomes "Caf-", and a null brand, model or ABI becomes an empty
    // string.
    if (this.configRepository.getFreshLocation() == null) {
      disposables.add(this.remoteRepository.sendOpenAppEvent(new OpenAppEntity(location.getLongitude(),
          location.getLatitude(), "A",
          android.os.Build.MANUFACTURER.replaceAll("[^\\p{ASCII}]", "-"),
          (android.os.Build.BRAND != null ? android.os.Build.BRAND.replaceAll("[^\\p{ASCII}]", "-") : ""),
          (android.os.Build.MODEL != null ? android.os.Build.MODEL.replaceAll("[^\\p{ASCII}]", "-") : ""),
          (android.os.Build.CPU_ABI != null ? android.os.Build.CPU_ABI.replaceAll("[^\\p{ASCII}]", "-") : ""),
          String.valueOf(android.os.Build.VERSION.SDK_INT), "4.86.1",
          String.valueOf(7210), "ir.obredex", androidId, getApplication().getResources()
          .getBoolean(R.bool.default_), this.userAgent.isPermanentlyDenied(getApplication()))));
    }

    if (!hasReceivedLocation) {
      hasReceivedLocation = true;
      this.oldLocationBubbleState.setValue(true);
    }

    // The recorder gets every unblocked fix, and the logger gets it with the current GNSS statuses
    // in MAP mode.
    this.locationRecorder.onLocation(location);
    this.locationIngestor.logLocation(location, this.configRepository.getGnssStatuses(),
        LocationLogger.AppMode.MAP);
  }



  // --- Helpers ---

  private boolean isLocationFresh(Location location) {
    return isLocationRecent(location, SystemClock.elapsedRealtimeNanos(),
        System.currentTimeMillis());
  }

  /**
   * A null age counts as not recent. Example: an age of 30 000 ms is recent, 30 001 ms is not.
   */
  static boolean isLocationRecent(Location location, long elapsedRealtimeNanos, long nowMillis) {
    Long locationAge =
        DurationUtil.getAgeMillis(location, elapsedRealtimeNanos, nowMillis);
    return locationAge != null && locationAge <= MIN_USABLE_LOCATION_MS;
  }

  private LocationEngineRequest buildLocationRequest() {
    // Asks for updates every 3 000 ms, no faster than 1 000 ms, batched at most 3 000 ms, and only
    // after 10 m of movement.
    return new LocationEngineRequest.Builder(UPDATE_INTERVAL)
        .setFastestInterval(FASTEST_INTERVAL)
        .setMaxWaitTime(UPDATE_INTERVAL)
        .setPriority(0)
        .setDisplacement(10.0f)
        .build();
  }

  private void onEngineChanged(LocationEngine engine) {
    // Compared by identity, so re-sending the current engine does nothing.
    if (engine == locationEngine) return;
    // The callback leaves the old engine before the swap so it stops delivering fixes.
    locationEngine.removeLocationUpdates(locationCallback);
    locationEngine = engine;
    locationEngineProxy.setDelegate(engine);
    if (updatesRequested) {
      startLocationUpdates();
    }
    if (this.routingRepository.getState().isEnabled()) {
      requestLastKnownLocation();
    }
  }

  private void requestLocationEngineRefresh() {
    this.locationActions.loadLastKnown();
  }

  private void onReset(int modeChangeId) {
    // Only this one id restarts location; every other value is ignored.
    if (modeChangeId == 348458965) {
      resetAndStart();
    }
  }

  private void startLocationUpdates() {
    // Removing first keeps the callback from being registered twice; the getLastLocation result
    // passes through handleLocationUpdate before periodic updates begin.
    locationEngine.removeLocationUpdates(locationCallback);
    locationEngine.getLastLocation(locationCallback);
    locationEngine.requestLocationUpdates(buildLocationRequest(), locationCallback, null);
    analytics.log("t165", "t283");
  }

  private void resetAndStart() {
    // Stopping clears locationCheckDone and onLocationReady sets it again, so the restart passes
    // the gate.
    stopLocationUpdates();
    onLocationReady();
  }

  private void setLocationDisabled() {
    // Stores the disabled state with zero coordinates.
    this.locationActions.persistLocation(false, 0d, 0d);
  }

  private void onEventEight(int a8) {
    if (a8 != 8) {
      return;
    }
    fetchFcmToken();
  }

  private void fetchFcmToken() {
    // Only premium users get this token registered.
    if (!this.featureFlags.isPremium()) return;
    this.deviceTokenMessaging.getToken()
        .addOnCompleteListener(this::registerFcmToken);
  }

  private void fetchDeviceToken() {
    this.fcmTokenMessaging.getToken()
        .addOnCompleteListener(this::registerDeviceToken);
  }

  private void registerFcmToken(Task<String> task) {
    // A failed task or a null token is dropped silently; each registration gets a new random UUID
    // string.
    if (!task.isSuccessful() || task.getResult() == null) return;
    this.remoteRepository.registerFcmToken(task.getResult(), UUID.randomUUID().toString());
  }

  private void registerDeviceToken(Task<String> task) {
    if (task.isSuccessful() && task.getResult() != null) {
      String token = task.getResult();
      // Pairs the public unique id, typed PUBLIC, with the token; a failure only logs a warning.
      FcmTokenEntity fcmTokenEntity =
          new FcmTokenEntity(
              this.deviceIdProvider.getPublicUniqueId(),
              FcmTokenEntity.DeviceIdType.PUBLIC,
              token);
      this.remoteRepository.syncFcmToken(fcmTokenEntity, UUID.randomUUID().toString());

    } else {
      Logger2.warn(task.getException(), "getInstanceId failed");
    }
  }

  @SuppressWarnings("MissingPermission") private void checkPermissionsAndStart() {
    if (active || !locationCheckDone || !this.appSettings.getDeviceStateStore().hasLocationPermission()) {
      // The logged reason follows the first failing check: driving, then no provider check yet,
      // otherwise missing permission.
      analytics.log("t165", active ? "t074" : (!locationCheckDone ? "t186" : "t201"));
      return;
    }

    // Set before starting so an engine swap restarts updates.
    updatesRequested = true;
    startLocationUpdates();

    locationTracking.start();
  }

  /**
   * Fetches the last known location once and hands it to {@link LocationActionCreator} when it is
   * at least {@link #MIN_USABLE_LOCATION_MS} old and no location is known yet.
   */
  private void requestLastKnownLocation() {
    if (DebugLocation.isLiveGpsBlocked(this.appSettings.getSettingsStore())) {
      return;
    }
    // A failed lookup is ignored, so no stale location is recorded.
    locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
      @Override
      public void onSuccess(LocationEngineResult result) {
        Location location = result.getLastLocation();
        if (location != null) {
          Long locationAge = DurationUtil.getAgeMillis(
              location,
              SystemClock.elapsedRealtimeNanos(),
              System.currentTimeMillis());
          if (locationAge != null && locationAge >= MIN_USABLE_LOCATION_MS
              && configRepository.getFreshLocation() == null) {
            locationRecorder.onStaleLocation(location);
          }
        }
      }

      @Override
      public void onFailure(Exception exception) {
      }
    });
  }

  /**
   * Holds the view model weakly, so an engine that keeps this callback does not keep the view
   * model reachable; once it is collected, results are dropped.
   */
  static class LocationCallback2 implements LocationEngineCallback<LocationEngineResult> {
    private final WeakReference<LocationViewModel> activityRef;

    LocationCallback2(LocationViewModel viewModel) {
      activityRef = new WeakReference<>(viewModel);
    }

    @Override public void onSuccess(LocationEngineResult result) {
      LocationViewModel viewModel = activityRef.get();
      Location location = result.getLastLocation();
      // Results with no location are skipped, as are all results after the view model is gone.
      if (viewModel == null || location == null) {
        return;
      }
      viewModel.handleLocationUpdate(location);
    }

    @Override public void onFailure(Exception exception) {
      // Failures are only logged; the update flow is unchanged.
      Logger2.error(exception);
    }
  }

  private static final String ANDROID_ID = "android_id";
  /**
   * A fix at most 30 s old counts as fresh, and requestLastKnownLocation treats a fix at least 30
   * s old as stale.
   */
  private static final long MIN_USABLE_LOCATION_MS = 30_000L;
  private static final long UPDATE_INTERVAL = 3_000L;
  private static final long FASTEST_INTERVAL = 1_000L;
}
