package ir.obredex.navigation.ui;

import android.content.Context;
import android.os.Handler;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;

import app.location.LocationEngineManager;
import ir.obredex.domain.entity.location.LocationUsage;
import location.LocationEngineWrapper;

/**
 * The location engine a navigation tracks: the start config's (or else the app's navigation engine), or, while
 * the route is replayed, an engine replaying the followed route.
 */
class LocationEngineHolder {
  private Context context;
  private LocationEngine defaultEngine;
  private LocationEngine locationEngine;
  private boolean replaying;
  private DirectionsRoute replayedRoute;

  void init(Context context, LocationEngine externalEngine, LocationEngineManager locationEngineProvider,
      boolean gnssIntegrityModeEnabled, boolean useReplayEngine) {
    this.context = context;
    this.defaultEngine = externalEngine != null
        ? externalEngine
        : locationEngineProvider.getLocationEngineForUsage(LocationUsage.NAVIGATION);
    this.replaying = useReplayEngine;
    this.locationEngine = defaultEngine;
  }

  LocationEngine getLocationEngine() {
    return locationEngine;
  }

  /**
   * While replaying, a new route needs a new replay engine (the holder then holds it); otherwise the engine
   * stays.
   */
  boolean shouldSwitchEngine(DirectionsRoute route) {
    if (!replaying || route == null || route == replayedRoute) {
      return false;
    }
    locationEngine = getReplayEngine(route);
    return true;
  }

  LocationEngine getReplayEngine(DirectionsRoute route) {
    replaying = true;
    replayedRoute = route;
    locationEngine = new LocationEngineWrapper(context, route, new Handler());
    return locationEngine;
  }

  LocationEngine getDefaultEngine() {
    replaying = false;
    replayedRoute = null;
    locationEngine = defaultEngine;
    return locationEngine;
  }
}
