/*
 * After the animation to the navigation camera position finishes, disables every map gesture and
 * sets the location component's camera mode to 32; a cancelled animation changes nothing.
 */
package ir.obredex.presentation.routing;

import com.mapbox.mapboxsdk.maps.MapboxMap;

class NavigationCameraCallback implements MapboxMap.CancelableCallback {
    final MapRoutesViewsHandler handler;

    NavigationCameraCallback(MapRoutesViewsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFinish() {
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setAllGesturesEnabled(false);
        MapRoutesViewsHandler.getMapboxMap(handler).getLocationComponent().setCameraMode(32);
    }

    @Override
    public void onCancel() {

    }
}
