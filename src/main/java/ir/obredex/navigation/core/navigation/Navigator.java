package ir.obredex.navigation.core.navigation;

import traffic.TrafficLocationListener;

/**
 * A navigation that tells its listeners each tracked location and the route progress at it.
 */
public interface Navigator {
    void registerLocationListener(TrafficLocationListener listener);

    void unregisterLocationListener(TrafficLocationListener listener);
}
