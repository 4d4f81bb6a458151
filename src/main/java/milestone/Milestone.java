package milestone;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

/**
 * A point of the navigation that listeners are told of when a progress reaches it.
 */
public abstract class Milestone {

    /** Whether the move from the previous progress (null at first) to the current one reaches this milestone. */
    public abstract boolean isOccurring(RouteProgress previous, RouteProgress current);

    /** The instruction told with the milestone. */
    public abstract String getInstruction();
}
