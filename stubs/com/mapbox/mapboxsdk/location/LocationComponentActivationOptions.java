// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * No check is made on the style here; MapLibre's build throws when the style is null or not yet
 * fully loaded.
 */
public class LocationComponentActivationOptions {
  final Context context;
  final Style style;
  LocationEngine locationEngine;
  LocationComponentOptions options;
  boolean useDefaultLocationEngine = true;

  LocationComponentActivationOptions(Context context, Style style) {
    this.context = context;
    this.style = style;
  }

  public static Builder builder(Context context, Style style) {
    return new Builder(context, style);
  }

  public static class Builder {
    private final LocationComponentActivationOptions o;

    public Builder(Context context, Style style) {
      o = new LocationComponentActivationOptions(context, style);
    }

    public Builder locationEngine(LocationEngine engine) { o.locationEngine = engine; return this; }
    public Builder locationComponentOptions(LocationComponentOptions options) { o.options = options; return this; }
    public Builder useDefaultLocationEngine(boolean use) { o.useDefaultLocationEngine = use; return this; }
    public Builder useSpecializedLocationLayer(boolean use) { return this; }

    public LocationComponentActivationOptions build() { return o; }
  }
}
