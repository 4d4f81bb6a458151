// Stand-in for the Mapbox navigation SDK's MapboxNavigation (mapbox-android-navigation is not
// served): keeps the progress listeners and passes each progress update to them.
package com.mapbox.services.android.navigation.v5.navigation;

import android.location.Location;

import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapboxNavigation {
  private final List<ProgressChangeListener> progressChangeListeners = new CopyOnWriteArrayList<>();

  public void addProgressChangeListener(ProgressChangeListener progressChangeListener) {
    if (!progressChangeListeners.contains(progressChangeListener)) {
      progressChangeListeners.add(progressChangeListener);
    }
  }

  /**
   * The SDK clears every listener when given null; here null removes only a null entry.
   */
  public void removeProgressChangeListener(ProgressChangeListener progressChangeListener) {
    progressChangeListeners.remove(progressChangeListener);
  }

  public void onProgressChange(Location location, RouteProgress routeProgress) {
    for (ProgressChangeListener listener : progressChangeListeners) {
      listener.onProgressChange(location, routeProgress);
    }
  }
}
