package milestone;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Told when a progress reaches a milestone.
 */
public interface MilestoneEventListener {
    void onMilestoneEvent(RouteProgress routeProgress, String instruction, Milestone milestone);
}
