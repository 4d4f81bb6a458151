/*
 * Fans each progress update out to the view model in a fixed sequence.
 */
package ir.obredex.navigation.ui;

import android.location.Location;

import navigation.progress.ProgressListener;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

class ProgressListenerAdapter implements ProgressListener {
  private final NavigationViewModel host;

  ProgressListenerAdapter(NavigationViewModel host) {
    this.host = host;
  }

  @Override
  public void onProgress(Location location, RouteProgress progress) {
    // The speed and location handlers run before the location is stored, and the arrival and state
    // checks run before the follow state is updated.
    host.onSpeedUpdate(location, progress);
    host.onLocationUpdate(location, progress);
    host.setLocation(location);
    host.onArrival(progress);
    host.onStateChanged(progress);
    host.updateFollowState(progress);
  }
}
