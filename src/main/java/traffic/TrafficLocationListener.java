package traffic;

import android.location.Location;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Told each location the navigation tracks, with the route progress it gives.
 */
public interface TrafficLocationListener {
    void onLocationChanged(Location location, RouteProgress routeProgress);
}
