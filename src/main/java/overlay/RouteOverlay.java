/*
 * Holds the context, map and route view model the overlay needs; of these, only the map is
 * exposed, through getMap.
 */
package overlay;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Draws the overlay's route on the navigation map.
 */
public class RouteOverlay {
    private final Context context;
    private final MapboxMap map;
    private final RouteOverlayViewModel viewModel;

    public RouteOverlay(Context context, MapboxMap map, RouteOverlayViewModel viewModel) {
        this.context = context;
        this.map = map;
        this.viewModel = viewModel;
    }

    public MapboxMap getMap() { return map; }
}
