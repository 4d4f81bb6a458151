// Stand-in for src/main/java/app/capture/NavSensorCapture.kt, which stays out of the build (written against navigation-module
// classes the tree doesn't hold). Written from NavigationActivity's calls only; delete it when that file joins.
package app.capture;

import android.location.Location;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import app.state2.BraneNorStoreState;

/**
 * Records the sensors of a navigation session (debug builds only in the real one); this stand-in only keeps the
 * session's state.
 */
public class NavSensorCapture {
    private String sessionId;
    private DirectionsRoute route;
    private BraneNorStoreState integrityState;
    private Location lastLocation;

    public void recordRouteStart(DirectionsRoute route) { if (route != null) this.route = route; }

    public void startNavigation(String navigationSessionId, DirectionsRoute route, BraneNorStoreState integrityState) {
        this.sessionId = navigationSessionId;
        this.route = route;
        this.integrityState = integrityState;
    }

    public void stopNavigation() { sessionId = null; }

    public void onIntegrityState(BraneNorStoreState state) { integrityState = state; }

    public void onSnapshot(Location location) { if (location != null) lastLocation = location; }
}
