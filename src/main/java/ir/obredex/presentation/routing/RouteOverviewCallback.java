/*
 * Runs when the animation started by animateToRouteOverview finishes. It restores all map gestures
 * except tilt and hides attribution and compass. It then fits the camera to the walk PT route if
 * walkNavigationViewModel has one. The fit repeats showPtRoute's padding: toolbar height on three
 * sides plus a dimension, and a fifth of the screen height, e.g. 400 px on a 2000 px screen. A
 * cancelled animation changes nothing.
 */
package ir.obredex.presentation.routing;

import androidx.core.util.Pair;

import com.mapbox.geojson.BoundingBox;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;

class RouteOverviewCallback implements MapboxMap.CancelableCallback {
    final MapRoutesViewsHandler handler;

    RouteOverviewCallback(MapRoutesViewsHandler handler1) {
        handler = handler1;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setAllGesturesEnabled(true);
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setTiltGesturesEnabled(false);
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setAttributionEnabled(false);
        MapRoutesViewsHandler.getMapboxMap(handler).getUiSettings().setCompassEnabled(false);
        Pair<PtRouteEntity, LatLngEntity> routeDataPair = MapRoutesViewsHandler.getWalkNavigationViewModel(handler).getPtRoute().f();
        PtRouteEntity route = null;
        // With no pair or a null route, the camera stays where the animation left it.
        if (routeDataPair != null) {
            route = routeDataPair.first;
        }
        if (route != null) {
            BoundingBox bbox = route.getFeatureCollection().bbox();
            int bottomPadding = MapRoutesViewsHandler.getContext(handler).getResources().getDimensionPixelSize(2131165630);
            MapRoutesViewsHandler.getMapController(handler).fitBounds(bbox, MapRoutesViewsHandler.getToolbarHeight(handler), MapRoutesViewsHandler.getToolbarHeight(handler) + bottomPadding, MapRoutesViewsHandler.getToolbarHeight(handler), (int) (MapRoutesViewsHandler.getScreenHeight(handler) * 0.2));
        }
    }
}
