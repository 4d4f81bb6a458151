package app.maplayer;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Base of the classes that draw on or listen to the map: holds the map and a context.
 */
public abstract class BaseMapLayer {
    protected final MapboxMap map;
    protected final Context context;

    protected BaseMapLayer(MapboxMap map, Context context) {
        this.map = map;
        this.context = context;
    }
}
