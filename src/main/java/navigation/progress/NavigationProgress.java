package navigation.progress;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

/**
 * A progress of the navigation with the evidence of the fix it was computed from.
 */
public interface NavigationProgress {
    ProgressLocationEvidence getLocationEvidence();

    RouteProgress getRouteProgress();
}
