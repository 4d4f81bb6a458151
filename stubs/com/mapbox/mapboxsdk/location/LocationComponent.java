// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
// It draws no puck; it follows the location engine, keeps the last fix, moves the camera while tracking (until a
// drag of the map dismisses it) and tells its listeners of taps on the fix, new fixes and the stale state.
package com.mapbox.mapboxsdk.location;

import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback;
import com.mapbox.mapboxsdk.location.engine.LocationEngineProxy;
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest;
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult;
import com.mapbox.mapboxsdk.location.engine.MapboxFusedLocationEngineImpl;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationComponent {
  private static final long INTERVAL_MS = 1000;
  private final MapboxMap map;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<OnLocationClickListener> clickListeners = new CopyOnWriteArrayList<>();
  private final List<OnLocationStaleListener> staleListeners = new CopyOnWriteArrayList<>();
  private OnLocationChangeListener changeListener;
  private LocationComponentOptions options = new LocationComponentOptions();
  private LocationEngine engine;
  private boolean activated;
  private boolean enabled;
  private boolean started;
  private boolean listening;
  private boolean stale;
  private int cameraMode = CameraMode.NONE;
  private int renderMode = RenderMode.GPS;
  private Location lastLocation;

  private final LocationEngineCallback<LocationEngineResult> engineCallback = new LocationEngineCallback<LocationEngineResult>() {
    @Override
    public void onSuccess(LocationEngineResult result) {
      if (result.getLastLocation() != null) forceLocationUpdate(result.getLastLocation());
    }

    @Override
    public void onFailure(Exception exception) {}
  };

  private final Runnable staleCheck = () -> setStale(true);
  private float puckRadius;

  /** A tap within the puck's reach (12 dp of the fix shown) is a click on the location, which it consumes. */
  private boolean onMapClick(LatLng point) {
    if (clickListeners.isEmpty() || !enabled || lastLocation == null) return false;
    PointF tap = map.getProjection().toScreenLocation(point);
    PointF puck = map.getProjection().toScreenLocation(new LatLng(lastLocation));
    if (Math.hypot(tap.x - puck.x, tap.y - puck.y) > puckRadius) return false;
    for (OnLocationClickListener l : clickListeners) l.onLocationComponentClick();
    return true;
  }

  public LocationComponent(MapboxMap map) {
    this.map = map;
  }

  public void activateLocationComponent(LocationComponentActivationOptions activation) {
    stopUpdates();
    if (activation.options != null) options = activation.options;
    engine = activation.locationEngine;
    if (engine == null && activation.useDefaultLocationEngine) {
      engine = new LocationEngineProxy<>(new MapboxFusedLocationEngineImpl(activation.context));
    }
    if (!activated) map.addOnMapClickListener(this::onMapClick);
    puckRadius = 12 * activation.context.getResources().getDisplayMetrics().density;
    activated = true;
    startUpdates();
  }

  public boolean isLocationComponentActivated() { return activated; }

  /**
   * The flag is stored even before activateLocationComponent, and updates wait for activation,
   * unlike the renderer, which throws LocationComponentNotInitializedException when this is called
   * before activation.
   */
  public void setLocationComponentEnabled(boolean enabled) {
    this.enabled = enabled;
    if (enabled) startUpdates();
    else stopUpdates();
  }

  public boolean isLocationComponentEnabled() { return enabled; }

  public void setCameraMode(int mode) {
    cameraMode = mode;
    if (mode != CameraMode.NONE && lastLocation != null) follow(lastLocation);
  }

  public int getCameraMode() { return cameraMode; }

  public void setRenderMode(int mode) { renderMode = mode; }

  public int getRenderMode() { return renderMode; }

  public void applyStyle(LocationComponentOptions options) { this.options = options; }

  /**
   * The value is ignored here; the renderer caps the puck's animation frame rate with it.
   */
  public void setMaxAnimationFps(int fps) {}

  public void addOnLocationClickListener(OnLocationClickListener l) { clickListeners.add(l); }

  public void addOnLocationStaleListener(OnLocationStaleListener l) { staleListeners.add(l); }

  public void setOnLocationChangeListener(OnLocationChangeListener l) { changeListener = l; }

  public void forceLocationUpdate(Location location) {
    if (location == null) return;
    lastLocation = location;
    setStale(false);
    handler.removeCallbacks(staleCheck);
    if (options.enableStaleState) handler.postDelayed(staleCheck, options.staleStateTimeout);
    if (cameraMode != CameraMode.NONE) follow(location);
    // The puck reaches the fix on its next drawn frame; its listener hears of it then.
    LatLng at = new LatLng(location);
    handler.post(() -> {
      if (changeListener != null) changeListener.onLocationChanged(at);
    });
  }

  /** Tracking modes keep the camera on the fix; the GPS mode also turns it to the course. */
  private void follow(Location location) {
    // Every mode but NONE moves the camera onto the fix here, NONE_COMPASS and NONE_GPS included,
    // and TRACKING_GPS_NORTH keeps the current bearing; in the renderer those two NONE modes leave
    // the target alone and TRACKING_GPS_NORTH turns the map north.
    CameraPosition.Builder camera = new CameraPosition.Builder(map.getCameraPosition()).target(new LatLng(location));
    if (cameraMode == CameraMode.TRACKING_GPS && location.hasBearing()) camera.bearing(location.getBearing());
    map.moveCamera(CameraUpdateFactory.newCameraPosition(camera.build()));
  }

  private void setStale(boolean stale) {
    if (this.stale == stale) return;
    this.stale = stale;
    for (OnLocationStaleListener l : staleListeners) l.onStaleStateChange(stale);
  }

  public void onStart() {
    started = true;
    startUpdates();
  }

  public void onStop() {
    started = false;
    stopUpdates();
  }

  public void onDestroy() {
    stopUpdates();
    handler.removeCallbacks(staleCheck);
  }

  private void startUpdates() {
    if (!activated || !enabled || !started || listening || engine == null) return;
    listening = true;
    try {
      engine.getLastLocation(engineCallback);
      engine.requestLocationUpdates(new LocationEngineRequest.Builder(INTERVAL_MS).build(), engineCallback, Looper.getMainLooper());
    } catch (SecurityException e) {
      listening = false;
    }
  }

  private void stopUpdates() {
    if (!listening) return;
    listening = false;
    engine.removeLocationUpdates(engineCallback);
  }
}
