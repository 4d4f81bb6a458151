/*
 * Fixed lookup from tracking statuses to the navigation library's route-progress states, filled
 * once in the constructor; looking up a status that was never put returns null, as with any
 * HashMap.
 */
package app.navigation6;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgressState;

import java.util.HashMap;

public final class TrackingStateMap extends HashMap<TrackingStatus, RouteProgressState> {
  public TrackingStateMap() {
    super();
    put(TrackingStatus.INITIALIZING, RouteProgressState.ROUTE_INITIALIZED);
    put(TrackingStatus.UNCERTAIN, RouteProgressState.LOCATION_TRACKING_NORTH);
    put(TrackingStatus.COMPLETE, RouteProgressState.ROUTE_ARRIVED);
    put(TrackingStatus.TRACKING, RouteProgressState.LOCATION_TRACKING);
    put(TrackingStatus.FREE_TRACKING, RouteProgressState.LOCATION_FREE_TRACKING);
  }
}
