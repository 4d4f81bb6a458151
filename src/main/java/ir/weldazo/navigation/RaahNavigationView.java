/*
 * Mapbox NavigationView extension that remembers the map handed to onMapReady and can rebuild the
 * location component options with a custom GPS drawable. applyGpsDrawable reads the location layer
 * style from the theme. It falls back to a default style when the theme value does not look like a
 * resource id, then replaces the inherited options with ones that use the given drawable.
 */
package ir.weldazo.navigation;

import android.content.Context;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.services.android.navigation.ui.v5.NavigationView;
import com.mapbox.services.android.navigation.ui.v5.ThemeSwitcher;

import ir.obredex.R;

/**
 * {@link NavigationView} that keeps the ready map and allows a custom GPS drawable
 * for the location layer.
 */
public class RaahNavigationView extends NavigationView {

    private MapboxMap map;

    public RaahNavigationView(Context context) {
        this(context, null);
    }

    public RaahNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RaahNavigationView(
            Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyGpsDrawable(int gpsDrawable) {
        // Zero means no drawable, so the current options are left unchanged.
        if (gpsDrawable != 0) {
            LocationComponentOptions.Builder builder = LocationComponentOptions
                    .buildFromAttributes(getContext(), retrieveLocationLayerStyle(getContext()));
            builder.gpsDrawable(gpsDrawable);
            locationComponentOptions = builder.build();
        }
    }

    private int retrieveLocationLayerStyle(Context context) {
        int style = ThemeSwitcher
                .retrieveNavigationViewStyle(context, R.attr.navigationViewLocationLayerStyle);
        return !isValidStyle(style) ? R.style.NavigationLocationLayerStyle : style;
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        // The map is stored before calling super, so getMap already returns it to anything invoked
        // from the parent's onMapReady; before this call it is null.
        map = mapboxMap;
        super.onMapReady(mapboxMap);
    }

    public MapboxMap getMap() {
        return map;
    }

    // A resource id must have non-zero package and type bytes.
    private boolean isValidStyle(int style) {
        return (style != -1) && ((0xFF000000 & style) != 0) && ((0x00FF0000 & style) != 0);
    }
}
