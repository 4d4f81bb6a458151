/*
 * Callback that receives an original location, a deviation location and the route progress, each
 * possibly null.
 */
package app.location.mock;

import android.location.Location;

import androidx.annotation.Nullable;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

public interface MockLocationListener {

  void onLocationCompared(
      @Nullable Location originalLocation,
      @Nullable Location deviationLocation,
      @Nullable RouteProgress routeProgress);
}
