// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
// A plain placeholder view: it draws a flat background and hands taps, drags, rotations and pinches to its
// MapboxMap (through the gestures library's detectors).
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.RotateGestureDetector;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends FrameLayout {
  private final MapboxMap map;
  private final GestureDetector gestures;
  private final AndroidGesturesManager gesturesManager;
  final Handler handler = new Handler(Looper.getMainLooper());
  private final List<OnDidFinishLoadingStyleListener> styleListeners = new CopyOnWriteArrayList<>();
  private boolean destroyed;
  private long lastFrame;

  public MapView(Context context) {
    this(context, (AttributeSet) null);
  }

  public MapView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    map = new MapboxMap(this, MapboxMapOptions.createFromAttributes(context));
    gestures = createGestures(context);
    gesturesManager = createGesturesManager(context);
    init();
  }

  public MapView(Context context, MapboxMapOptions options) {
    super(context);
    map = new MapboxMap(this, options);
    gestures = createGestures(context);
    gesturesManager = createGesturesManager(context);
    init();
  }

  private void init() {
    // This flat colour is all the view shows; MapLibre draws the style's rendered map in this
    // place.
    setBackgroundColor(Color.rgb(0xEE, 0xEC, 0xE6));
    setWillNotDraw(false);
  }

  private GestureDetector createGestures(Context context) {
    return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) { return true; }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        return map.onTap(new PointF(e.getX(), e.getY()), false);
      }

      @Override
      public void onLongPress(MotionEvent e) {
        map.onTap(new PointF(e.getX(), e.getY()), true);
      }
    });
  }

  private AndroidGesturesManager createGesturesManager(Context context) {
    AndroidGesturesManager manager = new AndroidGesturesManager(context);
    manager.setMoveGestureListener(new MoveGestureDetector.OnMoveGestureListener() {
      @Override
      public boolean onMoveBegin(MoveGestureDetector detector) {
        map.onMoveBegin(detector);
        return true;
      }

      @Override
      public boolean onMove(MoveGestureDetector detector, float dx, float dy) {
        map.onMove(detector, -dx, -dy);
        return true;
      }

      @Override
      public void onMoveEnd(MoveGestureDetector detector, float vx, float vy) {
        map.onMoveEnd(detector);
      }
    });
    manager.setRotateGestureListener(new RotateGestureDetector.OnRotateGestureListener() {
      @Override
      public boolean onRotateBegin(RotateGestureDetector detector) {
        map.onRotateBegin(detector);
        return true;
      }

      @Override
      public boolean onRotate(RotateGestureDetector detector, float sinceLast, float sinceFirst) {
        map.onRotate(detector, sinceLast);
        return true;
      }

      @Override
      public void onRotateEnd(RotateGestureDetector detector, float vx, float vy, float angularVelocity) {
        map.onRotateEnd(detector);
      }
    });
    manager.setStandardScaleGestureListener(new StandardScaleGestureDetector.StandardOnScaleGestureListener() {
      @Override
      public boolean onScaleBegin(StandardScaleGestureDetector detector) {
        map.onScaleBegin(detector);
        return true;
      }

      @Override
      public boolean onScale(StandardScaleGestureDetector detector) {
        map.onScale(detector);
        return true;
      }

      @Override
      public void onScaleEnd(StandardScaleGestureDetector detector, float vx, float vy) {
        map.onScaleEnd(detector);
      }
    });
    return manager;
  }

  public MapboxMap getMap() { return map; }

  /** The map is handed over on the next main-loop turn, as the renderer would once ready. */
  public void getMapAsync(OnMapReadyCallback callback) {
    handler.post(() -> {
      if (!destroyed) callback.onMapReady(map);
    });
  }

  public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener l) { styleListeners.add(l); }

  public void removeOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener l) { styleListeners.remove(l); }

  void onStyleLoaded() {
    for (OnDidFinishLoadingStyleListener l : styleListeners) l.onDidFinishLoadingStyle();
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean handled = gesturesManager.onTouchEvent(event);
    return gestures.onTouchEvent(event) || handled || super.onTouchEvent(event);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    long now = SystemClock.elapsedRealtime();
    if (lastFrame > 0 && now > lastFrame) map.onFrame(1000.0 / (now - lastFrame));
    lastFrame = now;
  }

  /**
   * Nothing is set up or restored here; MapLibre's onCreate keeps the bundle so the saved map
   * state can be restored.
   */
  public void onCreate(Bundle savedInstanceState) {}

  public void onStart() { map.getLocationComponent().onStart(); }

  public void onResume() {}

  public void onPause() {}

  public void onStop() { map.getLocationComponent().onStop(); }

  public void onLowMemory() {}

  /**
   * Nothing is written to the bundle here; MapLibre saves the camera and the map's settings into
   * it.
   */
  public void onSaveInstanceState(Bundle outState) {}

  public void onDestroy() {
    destroyed = true;
    handler.removeCallbacksAndMessages(null);
    map.getLocationComponent().onDestroy();
    styleListeners.clear();
  }

  public boolean isDestroyed() { return destroyed; }

  public interface OnDidFinishLoadingStyleListener {
    void onDidFinishLoadingStyle();
  }
}
