// Stand-in for mapbox-android-telemetry's FullQueueCallback, public here because the served one is
// package-private and the app's own telemetry (com.mapbox.android.telemetry.balad) implements it.
package com.mapbox.android.telemetry;

import java.util.List;

public interface FullQueueCallback {
  void onFullQueue(List<Event> queueSnapshot);
}
