/*
 * Forwards lifecycle events to the route: ON_START calls onStart, ON_STOP calls onStop, and every
 * other event is ignored.
 */
package ir.obredex.navigation.ui.route;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches lifecycle events to {@link NavigationMapRoute} without reflection.
 */
public class NavigationMapRoute_LifecycleAdapter implements GeneratedAdapter {
    final NavigationMapRoute mapRoute;

    NavigationMapRoute_LifecycleAdapter(NavigationMapRoute mapRoute) {
        this.mapRoute = mapRoute;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny,
                  MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass is skipped because the route has no handler for it.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, the call runs only when the logger approves it, which guards against
            // running the same method twice in one dispatch. Without a logger, the call always
            // runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mapRoute.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mapRoute.onStop();
            }
            return;
        }
    }
}
