package replay;

import android.location.Location;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Receives every fix during guidance: the raw fix, the one matched to the map and the progress (null off route);
 * and whether the navigation runs.
 */
public interface NavigationEventListener {
    default void onLocationChanged(Location locationRaw, Location mapMatchedLocation, RouteProgress routeProgress) {}

    default void onRunning(boolean running) {}
}
