// Stand-in for the navigation module's map view (no version of it is in the tree): the stand-in MapView, whose
// map the navigation screen reads.
package ir.obredex.navigation.ui.map;

import android.content.Context;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.maps.MapView;

public class NavigationMapView extends MapView {
    public NavigationMapView(Context context) { super(context); }

    public NavigationMapView(Context context, AttributeSet attrs) { super(context, attrs); }
}
