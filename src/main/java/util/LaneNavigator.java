package util;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Says when the lane guidance must be redrawn: on a new step (or leg).
 */
public class LaneNavigator {
    private int legIndex = -1;
    private int stepIndex = -1;

    public boolean shouldUpdate(RouteProgress routeProgress) {
        int leg = routeProgress.legIndex();
        int step = routeProgress.currentLegProgress().stepIndex();
        if (leg == legIndex && step == stepIndex) {
            return false;
        }
        legIndex = leg;
        stepIndex = step;
        return true;
    }
}
