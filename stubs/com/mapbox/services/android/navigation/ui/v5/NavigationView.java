// Plain stand-in for the Mapbox navigation UI SDK's NavigationView (mapbox-android-navigation-ui
// is not served): an empty layout that holds the location layer options subclasses set; it draws
// no navigation UI.
package com.mapbox.services.android.navigation.ui.v5;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class NavigationView extends FrameLayout {
  protected LocationComponentOptions locationComponentOptions;

  public NavigationView(Context context) {
    this(context, null);
  }

  public NavigationView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void onMapReady(MapboxMap mapboxMap) {
  }
}
