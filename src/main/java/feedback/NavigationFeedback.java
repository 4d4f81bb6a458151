package feedback;

import android.app.Activity;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * The feedback the driver gives about the navigation; attached to the screen and its map once guidance runs.
 */
public class NavigationFeedback {
    private Activity activity;
    private MapboxMap map;

    public void attach(Activity activity, MapboxMap map) {
        this.activity = activity;
        this.map = map;
    }

    public boolean isAttached() { return activity != null && map != null; }
}
