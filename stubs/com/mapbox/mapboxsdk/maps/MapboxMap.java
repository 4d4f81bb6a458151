// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
// It draws nothing; it keeps the camera, style, markers and listeners and answers from them.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.mapbox.mapboxsdk.monitoring.AggregatedMetric;
import com.mapbox.mapboxsdk.monitoring.MetricType;
import com.mapbox.mapboxsdk.monitoring.MetricsReport;
import com.mapbox.mapboxsdk.style.layers.Layer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Request;
import okhttp3.Response;

public final class MapboxMap {
  private static final ExecutorService STYLE_LOADER = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "style-loader");
    t.setDaemon(true);
    return t;
  });
  private final MapView mapView;
  private final UiSettings uiSettings;
  private final Projection projection;
  private final LocationComponent locationComponent;
  private CameraPosition camera = new CameraPosition(new LatLng(), 0, 0, 0, new double[4]);
  private double minZoom = 0;
  private double maxZoom = 25.5;
  private Style style;
  private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();
  private final List<Marker> markers = new ArrayList<>();
  private final List<OnCameraMoveListener> cameraMoveListeners = new CopyOnWriteArrayList<>();
  private final List<OnCameraIdleListener> cameraIdleListeners = new CopyOnWriteArrayList<>();
  private final List<OnMoveListener> moveListeners = new CopyOnWriteArrayList<>();
  private final List<OnRotateListener> rotateListeners = new CopyOnWriteArrayList<>();
  private final List<OnScaleListener> scaleListeners = new CopyOnWriteArrayList<>();
  private final List<OnMapClickListener> clickListeners = new CopyOnWriteArrayList<>();
  private final List<OnMapLongClickListener> longClickListeners = new CopyOnWriteArrayList<>();
  private OnFpsChangedListener fpsListener;
  private boolean monitoring;
  private List<String> excludedComponents = new ArrayList<>();
  private final Map<String, List<Float>> samples = new LinkedHashMap<>();
  private long monitoringSince = SystemClock.elapsedRealtime();
  private Runnable animation;
  private CancelableCallback animationCallback;

  MapboxMap(MapView mapView, MapboxMapOptions options) {
    this.mapView = mapView;
    this.uiSettings = new UiSettings(options);
    this.projection = new Projection(this);
    this.locationComponent = new LocationComponent(this);
  }

  float width() {
    int w = mapView.getWidth();
    return w > 0 ? w : mapView.getResources().getDisplayMetrics().widthPixels;
  }

  public float getHeight() {
    return height();
  }

  float height() {
    int h = mapView.getHeight();
    return h > 0 ? h : mapView.getResources().getDisplayMetrics().heightPixels;
  }

  // Style

  public Style getStyle() {
    return style != null && style.isFullyLoaded() ? style : null;
  }

  public void getStyle(Style.OnStyleLoaded callback) {
    if (getStyle() != null) callback.onStyleLoaded(style);
    else styleWaiters.add(callback);
  }

  public void setStyle(String uri) {
    setStyle(uri, null);
  }

  /**
   * The style JSON is read off the main thread (http(s) through HttpRequestUtil's client, asset://, file://,
   * or the JSON itself), then loaded on the main thread. One that cannot be read loads empty.
   */
  public void setStyle(String uri, Style.OnStyleLoaded callback) {
    if (style != null) style.clear();
    Style next = new Style(uri);
    style = next;
    long start = SystemClock.elapsedRealtime();
    STYLE_LOADER.execute(() -> {
      String json = readStyle(uri);
      mapView.handler.post(() -> onStyleRead(next, json, start, callback));
    });
  }

  private String readStyle(String uri) {
    try {
      if (uri == null) return null;
      if (uri.trim().startsWith("{")) return uri;
      if (uri.startsWith("asset://")) {
        try (InputStream in = mapView.getContext().getAssets().open(uri.substring("asset://".length()))) {
          return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
      }
      if (uri.startsWith("file://")) {
        return new String(java.nio.file.Files.readAllBytes(new File(uri.substring("file://".length())).toPath()), StandardCharsets.UTF_8);
      }
      try (Response response = HttpRequestUtil.getOkHttpClient().newCall(new Request.Builder().url(uri).build()).execute()) {
        if (response.isSuccessful() && response.body() != null) return response.body().string();
        Log.w("MapboxMap", "Style " + uri + " answered " + response.code());
      }
    } catch (IOException | RuntimeException e) {
      Log.w("MapboxMap", "Style " + uri + " could not be read", e);
    }
    return null;
  }

  private void onStyleRead(Style next, String json, long start, Style.OnStyleLoaded callback) {
    if (style != next || mapView.isDestroyed()) return;
    if (json != null) {
      try {
        next.load(json);
      } catch (RuntimeException e) {
        Log.w("MapboxMap", "Style " + next.getUri() + " is not a style JSON", e);
      }
    }
    // The style is marked loaded even when its JSON was missing or unreadable; MapLibre reports a
    // failed load instead and never calls the style callback.
    next.loaded = true;
    record("style", "load", SystemClock.elapsedRealtime() - start);
    if (callback != null) callback.onStyleLoaded(next);
    List<Style.OnStyleLoaded> waiting = new ArrayList<>(styleWaiters);
    styleWaiters.clear();
    for (Style.OnStyleLoaded waiter : waiting) waiter.onStyleLoaded(next);
    mapView.onStyleLoaded();
  }

  public UiSettings getUiSettings() { return uiSettings; }

  public Projection getProjection() { return projection; }

  public LocationComponent getLocationComponent() { return locationComponent; }

  // Camera

  public void setMinZoomPreference(double zoom) {
    minZoom = zoom;
    setCamera(camera, null);
  }

  public void setMaxZoomPreference(double zoom) {
    maxZoom = zoom;
    setCamera(camera, null);
  }

  public double getMinZoomPreference() { return minZoom; }

  public double getMaxZoomPreference() { return maxZoom; }

  public CameraPosition getCameraPosition() { return camera; }

  public void setCameraPosition(CameraPosition position) {
    moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(position));
  }

  public void moveCamera(CameraUpdate update) { moveCamera(update, null); }

  public void moveCamera(CameraUpdate update, CancelableCallback callback) {
    cancelTransitions();
    setCamera(update.getCameraPosition(this), callback);
  }

  public void animateCamera(CameraUpdate update) { animateCamera(update, 300, null); }

  public void animateCamera(CameraUpdate update, CancelableCallback callback) { animateCamera(update, 300, callback); }

  public void animateCamera(CameraUpdate update, int durationMs) { animateCamera(update, durationMs, null); }

  /**
   * Nothing is drawn, so the animation ends in its final camera after its duration on the main looper: as on a
   * device, the caller and what it posts go on before the camera moves. A later camera change cancels it.
   */
  public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    cancelTransitions();
    CameraPosition next = update.getCameraPosition(this);
    animationCallback = callback;
    animation = () -> {
      animation = null;
      animationCallback = null;
      setCamera(next, callback);
    };
    // Listeners hear a single camera move when this fires, not the run of moves MapLibre sends
    // frame by frame while it animates.
    mapView.handler.postDelayed(animation, Math.max(durationMs, 0));
  }

  /** Stops a running camera animation where it is; its callback hears onCancel. */
  private void cancelTransitions() {
    if (animation == null) return;
    mapView.handler.removeCallbacks(animation);
    animation = null;
    CancelableCallback callback = animationCallback;
    animationCallback = null;
    if (callback != null) callback.onCancel();
  }

  public void scrollBy(float x, float y) { scrollBy(x, y, 0); }

  /** Moves the map content by (x, y) screen pixels. */
  public void scrollBy(float x, float y, long duration) {
    cancelTransitions();
    PointF c = projection.toScreenLocation(camera.target);
    LatLng target = projection.fromScreenLocation(new PointF(c.x - x, c.y - y));
    // The duration is not used and the camera jumps at once; MapLibre animates the scroll over
    // that many milliseconds.
    setCamera(new CameraPosition.Builder(camera).target(target).build(), null);
  }

  public void resetNorth() {
    cancelTransitions();
    setCamera(new CameraPosition.Builder(camera).bearing(0).build(), null);
  }

  public void setPadding(int left, int top, int right, int bottom) {
    setCamera(new CameraPosition.Builder(camera).padding(left, top, right, bottom).build(), null);
  }

  public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds) {
    return getCameraForLatLngBounds(bounds, new int[4]);
  }

  /** The camera that fits the bounds into the view less the padding (left, top, right, bottom). */
  public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
    double bw = Projection.worldX(bounds.getLonEast(), 0) - Projection.worldX(bounds.getLonWest(), 0);
    double bh = Projection.worldY(bounds.getLatSouth(), 0) - Projection.worldY(bounds.getLatNorth(), 0);
    double w = Math.max(1, width() - padding[0] - padding[2]), h = Math.max(1, height() - padding[1] - padding[3]);
    double zoom = Math.log(Math.min(w / Math.max(bw, 1e-9), h / Math.max(bh, 1e-9))) / Math.log(2);
    zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    double cx = (Projection.worldX(bounds.getLonEast(), zoom) + Projection.worldX(bounds.getLonWest(), zoom)) / 2;
    double cy = (Projection.worldY(bounds.getLatSouth(), zoom) + Projection.worldY(bounds.getLatNorth(), zoom)) / 2;
    LatLng target = Projection.fromWorld(cx - (padding[0] - padding[2]) / 2.0, cy - (padding[1] - padding[3]) / 2.0, zoom);
    return new CameraPosition(target, zoom, camera.tilt, camera.bearing, camera.padding);
  }

  private void setCamera(CameraPosition next, CancelableCallback callback) {
    LatLng target = next.target != null ? next.target : camera.target;
    double zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
    camera = new CameraPosition(target, zoom, next.tilt, next.bearing, next.padding);
    record("camera", "change", 1);
    for (OnCameraMoveListener l : cameraMoveListeners) l.onCameraMove();
    // Idle is heard right after each change, within the same call; in MapLibre it comes only once
    // the camera has come to rest.
    for (OnCameraIdleListener l : cameraIdleListeners) l.onCameraIdle();
    if (callback != null) callback.onFinish();
  }

  // Markers

  public Marker addMarker(MarkerOptions options) {
    Marker marker = options.getMarker();
    markers.add(marker);
    return marker;
  }

  public void removeMarker(Marker marker) {
    markers.remove(marker);
  }

  // Features

  /** A point query takes what is drawn within 8 dp of the point, the reach of a drawn icon or line. */
  public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
    float r = 8 * mapView.getResources().getDisplayMetrics().density;
    return queryRenderedFeatures(new RectF(point.x - r, point.y - r, point.x + r, point.y + r), layerIds);
  }

  /**
   * Features of the given visible layers (all layers if none are named) whose geometry falls in the box; a layer
   * outside its zoom range draws nothing.
   */
  public List<Feature> queryRenderedFeatures(RectF box, String... layerIds) {
    long start = SystemClock.elapsedRealtime();
    List<Feature> result = new ArrayList<>();
    Style s = getStyle();
    if (s == null) return result;
    List<String> wanted = Arrays.asList(layerIds);
    List<Layer> layers = s.getLayers();
    for (int i = layers.size() - 1; i >= 0; i--) {
      Layer layer = layers.get(i);
      boolean drawn = camera.zoom >= layer.getMinZoom() && camera.zoom < layer.getMaxZoom();
      if (drawn && (wanted.isEmpty() || wanted.contains(layer.getId()))) result.addAll(layer.query(s, projection, box));
    }
    record("query", "rendered-features", SystemClock.elapsedRealtime() - start);
    return result;
  }

  // Listeners

  public void addOnCameraIdleListener(OnCameraIdleListener l) { cameraIdleListeners.add(l); }
  public void removeOnCameraIdleListener(OnCameraIdleListener l) { cameraIdleListeners.remove(l); }
  public void addOnCameraMoveListener(OnCameraMoveListener l) { cameraMoveListeners.add(l); }
  public void removeOnCameraMoveListener(OnCameraMoveListener l) { cameraMoveListeners.remove(l); }
  public void addOnMoveListener(OnMoveListener l) { moveListeners.add(l); }
  public void removeOnMoveListener(OnMoveListener l) { moveListeners.remove(l); }
  public void addOnRotateListener(OnRotateListener l) { rotateListeners.add(l); }
  public void removeOnRotateListener(OnRotateListener l) { rotateListeners.remove(l); }
  public void addOnScaleListener(OnScaleListener l) { scaleListeners.add(l); }
  public void removeOnScaleListener(OnScaleListener l) { scaleListeners.remove(l); }
  public void addOnMapClickListener(OnMapClickListener l) { clickListeners.add(l); }
  public void removeOnMapClickListener(OnMapClickListener l) { clickListeners.remove(l); }
  public void addOnMapLongClickListener(OnMapLongClickListener l) { longClickListeners.add(l); }
  public void setOnFpsChangedListener(OnFpsChangedListener l) { fpsListener = l; }

  /** A tap at a screen point: listeners are asked in order until one consumes it. */
  boolean onTap(PointF point, boolean longPress) {
    LatLng latLng = projection.fromScreenLocation(point);
    if (longPress) {
      for (OnMapLongClickListener l : longClickListeners) if (l.onMapLongClick(latLng)) return true;
    } else {
      for (OnMapClickListener l : clickListeners) if (l.onMapClick(latLng)) return true;
    }
    return false;
  }

  // Gestures: the map follows a drag, a rotation or a pinch where its settings allow it; the
  // gesture listeners hear each one.

  /** A drag dismisses the location component's camera tracking, as the renderer's does by default. */
  void onMoveBegin(com.mapbox.android.gestures.MoveGestureDetector detector) {
    if (uiSettings.isScrollGesturesEnabled()) locationComponent.setCameraMode(com.mapbox.mapboxsdk.location.modes.CameraMode.NONE);
    for (OnMoveListener l : moveListeners) l.onMoveBegin(detector);
  }

  /** A drag by (dx, dy) pixels. */
  void onMove(com.mapbox.android.gestures.MoveGestureDetector detector, float dx, float dy) {
    if (uiSettings.isScrollGesturesEnabled()) scrollBy(dx, dy);
    for (OnMoveListener l : moveListeners) l.onMove(detector);
  }

  void onMoveEnd(com.mapbox.android.gestures.MoveGestureDetector detector) {
    for (OnMoveListener l : moveListeners) l.onMoveEnd(detector);
  }

  void onRotateBegin(com.mapbox.android.gestures.RotateGestureDetector detector) {
    for (OnRotateListener l : rotateListeners) l.onRotateBegin(detector);
  }

  /** A rotation by the given degrees since the last step. */
  void onRotate(com.mapbox.android.gestures.RotateGestureDetector detector, float degrees) {
    if (uiSettings.isRotateGesturesEnabled()) {
      cancelTransitions();
      double bearing = ((camera.bearing + degrees) % 360 + 360) % 360;
      setCamera(new CameraPosition.Builder(camera).bearing(bearing).build(), null);
    }
    for (OnRotateListener l : rotateListeners) l.onRotate(detector);
  }

  void onRotateEnd(com.mapbox.android.gestures.RotateGestureDetector detector) {
    for (OnRotateListener l : rotateListeners) l.onRotateEnd(detector);
  }

  void onScaleBegin(com.mapbox.android.gestures.StandardScaleGestureDetector detector) {
    for (OnScaleListener l : scaleListeners) l.onScaleBegin(detector);
  }

  /** A pinch: the zoom changes by the base-2 log of the step's scale factor. */
  void onScale(com.mapbox.android.gestures.StandardScaleGestureDetector detector) {
    if (uiSettings.isZoomGesturesEnabled() && detector.getScaleFactor() > 0) {
      cancelTransitions();
      double zoom = camera.zoom + Math.log(detector.getScaleFactor()) / Math.log(2);
      setCamera(new CameraPosition.Builder(camera).zoom(zoom).build(), null);
    }
    for (OnScaleListener l : scaleListeners) l.onScale(detector);
  }

  void onScaleEnd(com.mapbox.android.gestures.StandardScaleGestureDetector detector) {
    for (OnScaleListener l : scaleListeners) l.onScaleEnd(detector);
  }

  void onFrame(double fps) {
    if (fpsListener != null) fpsListener.onFpsChanged(fps);
  }

  public void snapshot(SnapshotReadyCallback callback) {
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) width()), Math.max(1, (int) height()), Bitmap.Config.ARGB_8888);
    // The callback runs before snapshot returns and gets the placeholder view; MapLibre captures
    // the rendered map and delivers it later.
    mapView.draw(new Canvas(bitmap));
    callback.onSnapshotReady(bitmap);
  }

  // Metrics of this map's own work: durations in ms of style loads and queries, camera change counts.

  public void setMonitoringEnabled(boolean enabled) {
    configureMetricsMeasurment(enabled, excludedComponents);
  }

  public void configureMetricsMeasurment(boolean enabled, List<String> excluded) {
    monitoring = enabled;
    excludedComponents = new ArrayList<>(excluded);
    if (!enabled) samples.clear();
  }

  public MetricsReport getMonitoringMetrics() {
    return getMeasuredMetricsAndReset();
  }

  public MetricsReport getMeasuredMetricsAndReset() {
    long now = SystemClock.elapsedRealtime();
    List<AggregatedMetric> metrics = new ArrayList<>();
    String styleId = style != null ? style.getUri() : "";
    for (Map.Entry<String, List<Float>> e : samples.entrySet()) {
      String[] key = e.getKey().split("/", 2);
      MetricType type = key[0].equals("camera") ? MetricType.COUNTER : MetricType.DURATION;
      metrics.add(AggregatedMetric.of(type, styleId, key[0], key[1], e.getValue()));
    }
    samples.clear();
    MetricsReport report = new MetricsReport(metrics.toArray(new AggregatedMetric[0]), (int) (now - monitoringSince));
    monitoringSince = now;
    return report;
  }

  private void record(String component, String name, float value) {
    if (!monitoring || excludedComponents.contains(component)) return;
    List<Float> list = samples.get(component + "/" + name);
    if (list == null) samples.put(component + "/" + name, list = new ArrayList<>());
    list.add(value);
  }

  public interface CancelableCallback {
    void onCancel();

    void onFinish();
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnFpsChangedListener {
    void onFpsChanged(double fps);
  }

  public interface OnMoveListener {
    void onMoveBegin(com.mapbox.android.gestures.MoveGestureDetector detector);

    void onMove(com.mapbox.android.gestures.MoveGestureDetector detector);

    void onMoveEnd(com.mapbox.android.gestures.MoveGestureDetector detector);
  }

  public interface OnRotateListener {
    void onRotateBegin(com.mapbox.android.gestures.RotateGestureDetector detector);

    void onRotate(com.mapbox.android.gestures.RotateGestureDetector detector);

    void onRotateEnd(com.mapbox.android.gestures.RotateGestureDetector detector);
  }

  public interface OnScaleListener {
    void onScaleBegin(com.mapbox.android.gestures.StandardScaleGestureDetector detector);

    void onScale(com.mapbox.android.gestures.StandardScaleGestureDetector detector);

    void onScaleEnd(com.mapbox.android.gestures.StandardScaleGestureDetector detector);
  }

  public interface OnMapClickListener {
    boolean onMapClick(LatLng point);
  }

  public interface OnMapLongClickListener {
    boolean onMapLongClick(LatLng point);
  }

  public interface SnapshotReadyCallback {
    void onSnapshotReady(Bitmap snapshot);
  }
}
