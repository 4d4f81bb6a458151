package navigation.progress;

import android.location.Location;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Receives each progress of the navigation with the fix it was computed from.
 */
public interface ProgressListener {
    void onProgress(Location location, RouteProgress progress);
}
