/*
 * Replays a recorded trace as a LocationEngine. The constructor turns each trace feature into an
 * Android Location, and a request posts a runnable on the given handler that delivers fixes one at
 * a time, spaced by the gap between consecutive timestamps. Removing updates cancels the runnable,
 * and getLastLocation returns the fix delivered most recently.
 */
package app.location.mock;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback;
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest;
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class MockLocationEngine implements LocationEngine {

  /**
   * Static, so all instances share one list and one index; each constructor clears the list and
   * sets the index back to 0.
   */
  private static List<Location> mockLocations = new ArrayList<>();
  private static int mockIndex = 0;

  private PlaybackRunnable playbackRunnable;
  private Handler handler;
  private boolean requestingUpdates = false;
  private boolean playing = false;
  private LocationEngineCallback<LocationEngineResult> callback;
  private Location lastLocation = null;

  public MockLocationEngine(@NonNull Context context, LocationTrace mockLocationTrace,
      Handler handler) {
    mockIndex = 0;
    this.handler = handler;
    mockLocations.clear();

    for (Feature2 feature : mockLocationTrace.getFeatures()) {
      LocationProperties properties = feature.getProperties();
      // Coordinates are read as longitude at index 0 and latitude at index 1.
      List<Double> point = feature.getGeometry().getCoordinates();
      Location location = new Location("server_mock");
      location.setLatitude(point.get(1));
      location.setLongitude(point.get(0));
      location.setTime(properties.getTimestamp());
      location.setBearing(properties.getBearing());
      location.setSpeed(properties.getSpeed());
      location.setAccuracy(properties.getAccuracy());
      mockLocations.add(location);
    }
  }

  private void startPlayback() {
    // Cancels any pending run before posting a new one, so repeated requests never run two
    // playbacks; the index is kept, so playback resumes at the current point.
    handler.removeCallbacks(playbackRunnable);
    playbackRunnable = new PlaybackRunnable();
    handler.post(playbackRunnable);
    playing = true;
  }

  @Override
  public void getLastLocation(@NonNull LocationEngineCallback<LocationEngineResult> callback)
      throws SecurityException {
    // Fails until at least one fix has been dispatched.
    Location lastLocation = this.lastLocation;
    if (lastLocation != null) {
      callback.onSuccess(LocationEngineResult.create(lastLocation));
    } else {
      callback.onFailure(new Exception("Last location can't be null"));
    }
  }

  @Override
  public void requestLocationUpdates(@NonNull LocationEngineRequest request,
      @NonNull LocationEngineCallback<LocationEngineResult> callback, @Nullable Looper looper)
      throws SecurityException {
    requestingUpdates = true;
    startPlayback();
    this.callback = callback;
  }

  @Override
  public void requestLocationUpdates(@NonNull LocationEngineRequest request,
      @NonNull PendingIntent pendingIntent) throws SecurityException {
    // Stores no callback, so fixes reach only a callback stored by an earlier request.
    requestingUpdates = true;
    startPlayback();
  }

  @Override
  public void removeLocationUpdates(@NonNull LocationEngineCallback<LocationEngineResult> callback) {
    // The argument is not compared: any removal stops playback and leaves the stored callback in
    // place.
    requestingUpdates = false;
    stopPlayback();
  }

  @Override
  public void removeLocationUpdates(@NonNull PendingIntent pendingIntent) {
    requestingUpdates = false;
    stopPlayback();
  }

  public void stopPlayback() {
    playing = false;
    handler.removeCallbacks(playbackRunnable);
  }

  private class PlaybackRunnable implements Runnable {

    /**
     * Starts positive so the first run dispatches; later runs take it from timestamp gaps.
     */
    private long delayMillis = 1000;

    private void dispatchLocation(Location location) {
      // Once stopPlayback clears playing, a run reports a failure instead of a fix.
      if (location != null && playing) {
        MockLocationEngine.this.lastLocation = location;
        if (callback != null) {
          callback.onSuccess(LocationEngineResult.create(MockLocationEngine.this.lastLocation));
        }
      } else if (callback != null) {
        callback.onFailure(new Exception("Last location can't be null"));
      }
    }

    @Override
    public void run() {
      // A zero or negative gap, from duplicate or out-of-order timestamps, skips that fix but
      // still advances the index. An empty trace dispatches nothing.
      if (delayMillis > 0 && mockIndex < mockLocations.size()) {
        dispatchLocation(mockLocations.get(mockIndex));
      }
      // Example: with timestamps 1 000 and 3 000 ms, the first run dispatches point 0, moves to
      // point 1 and posts again after 2 000 ms; that run dispatches point 1 and posts nothing,
      // which ends playback.
      if (mockIndex + 1 < mockLocations.size()) {
        ++mockIndex;
        delayMillis = mockLocations.get(mockIndex).getTime() - mockLocations.get(mockIndex - 1).getTime();
        Logger2.debug("DELAY: %d", delayMillis);
        handler.postDelayed(this, delayMillis);
      }
    }
  }
}
