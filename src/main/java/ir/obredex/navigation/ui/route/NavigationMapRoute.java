/*
 * Ties map-route listeners to a lifecycle. On start it registers a map click listener, a
 * navigation progress listener and a style-loaded listener, and on stop it removes them. Two flags
 * track whether the click and style listeners are registered, so repeated start or stop events
 * never add or remove them twice. The progress listener has no flag and is added or removed on
 * each event whenever navigation is set.
 */
package ir.obredex.navigation.ui.route;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigation;

public class NavigationMapRoute implements LifecycleObserver {

    private MapView mapView;
    private MapboxMap mapboxMap;
    private MapboxNavigation navigation;
    private MapRouteClickListener mapClickListener;
    private MapRouteProgressChangeListener progressListener;
    private MapView.OnDidFinishLoadingStyleListener styleLoadedListener;
    private boolean clickListenerAdded;
    private boolean styleListenerAdded;

    @SuppressWarnings("WeakerAccess")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        addListeners();
    }

    @SuppressWarnings("WeakerAccess")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        removeListeners();
    }

    /**
     * Needs mapboxMap and mapView set before the first start, because both are used without a null
     * check.
     */
    private void addListeners() {
        if (!clickListenerAdded) {
            mapboxMap.addOnMapClickListener(mapClickListener);
            clickListenerAdded = true;
        }
        // A null navigation skips progress tracking; with no flag, this call runs on every start.
        if (navigation != null) {
            navigation.addProgressChangeListener(progressListener);
        }
        if (!styleListenerAdded) {
            mapView.addOnDidFinishLoadingStyleListener(styleLoadedListener);
            styleListenerAdded = true;
        }
    }

    private void removeListeners() {
        if (clickListenerAdded) {
            mapboxMap.removeOnMapClickListener(mapClickListener);
            clickListenerAdded = false;
        }
        if (navigation != null) {
            navigation.removeProgressChangeListener(progressListener);
        }
        if (styleListenerAdded) {
            mapView.removeOnDidFinishLoadingStyleListener(styleLoadedListener);
            styleListenerAdded = false;
        }
    }

}
