/*
 * Dispatches lifecycle events to a BaladNavigationMapRoute: start calls onStart and stop calls
 * onStop, each only if the optional call logger approves that method name for one call.
 */
package ir.obredex.navigation.ui.route;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaladNavigationMapRoute_LifecycleAdapter implements GeneratedAdapter {

    final BaladNavigationMapRoute route;

    BaladNavigationMapRoute_LifecycleAdapter(BaladNavigationMapRoute route) {
        this.route = route;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogger, MethodCallsLogger logger) {
        boolean hasLogger_ = logger != null;
        // A true flag ends the call before any event is checked, so neither method runs.
        if (hasLogger) return;
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger_ || logger.approveCall("onStart", 1)) {
                this.route.onStart();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger_ || logger.approveCall("onStop", 1)) {
                this.route.onStop();
            }
        }
    }
}
