package replay;

import android.location.Location;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Receives every fix during guidance: the raw fix, the one matched to the map and the progress (null off route).
 */
public interface NavigationEventListener {
    void onLocationChanged(Location locationRaw, Location mapMatchedLocation, RouteProgress routeProgress);
}
