/*
 * Replays a Directions route as location fixes through the Mapbox LocationEngine interface. The
 * constructor decodes the route into points. The first callback registered starts a runnable on
 * the handler that sends one fix per point, one second apart, to every callback. Removing the last
 * callback stops it. The point index is never reset, so a replay that was stopped resumes where it
 * left off.
 */
package location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback;
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest;
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult;
import com.mapbox.turf.TurfMeasurement;

import java.util.ArrayList;
import java.util.List;

/**
 * A location engine that replays a route: one fix a second at each point of the route's geometry in turn,
 * heading to the next one, while updates are requested.
 */
public class LocationEngineWrapper implements LocationEngine {
    private static final long INTERVAL_MILLIS = 1000L;

    private final List<Point> points = new ArrayList<>();
    private final Handler handler;
    private final List<LocationEngineCallback<LocationEngineResult>> callbacks = new ArrayList<>();
    private Location lastLocation;
    private int index;

    private final Runnable replay = new Runnable() {
        @Override
        public void run() {
            // Stops for good once the last point has been sent. With no callbacks it also returns
            // without posting itself again.
            if (index >= points.size() || callbacks.isEmpty()) return;
            lastLocation = locationAt(index++);
            // Loops over a copy, so a callback can remove itself inside onSuccess without a
            // ConcurrentModificationException.
            for (LocationEngineCallback<LocationEngineResult> callback : new ArrayList<>(callbacks)) {
                callback.onSuccess(LocationEngineResult.create(lastLocation));
            }
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public LocationEngineWrapper(Context context, DirectionsRoute route, Handler handler) {
        this.handler = handler;
        if (route != null && route.geometry() != null) {
            // Precision 6 decodes polyline6 geometry. A null route or geometry leaves the list
            // empty, and the replay then sends nothing.
            points.addAll(LineString.fromPolyline(route.geometry(), 6).coordinates());
        }
    }

    private Location locationAt(int i) {
        Point point = points.get(i);
        Location location = new Location("replay");
        location.setLatitude(point.latitude());
        location.setLongitude(point.longitude());
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(5f);
        if (i + 1 < points.size()) {
            Point next = points.get(i + 1);
            location.setBearing((float) TurfMeasurement.bearing(point, next));
            // Turf gives kilometres, so multiplying by 1000 gives metres, and because fixes are
            // one second apart this is also metres per second: 12 m to the next point gives a
            // speed of 12. The last point gets neither a bearing nor a speed.
            location.setSpeed((float) (TurfMeasurement.distance(point, next) * 1000.0));
        }
        return location;
    }

    @Override
    public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
        // This fails until the replay has run its first step.
        if (lastLocation != null) {
            callback.onSuccess(LocationEngineResult.create(lastLocation));
        } else {
            callback.onFailure(new IllegalStateException("No replayed fix yet"));
        }
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback,
            Looper looper) {
        callbacks.add(callback);
        // Only the first callback posts the runnable, so adding more callbacks does not start a
        // second replay loop.
        if (callbacks.size() == 1) {
            handler.post(replay);
        }
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) {
        throw new UnsupportedOperationException("A replay sends its fixes to callbacks only");
    }

    @Override
    public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            handler.removeCallbacks(replay);
        }
    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) {
    }
}
