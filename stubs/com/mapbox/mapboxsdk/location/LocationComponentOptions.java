// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

/** The puck's look (drawables, animation) and its stale state after a time without fixes. */
public class LocationComponentOptions {
  int foregroundDrawableStale;
  int gpsDrawable;
  boolean enableStaleState = true;
  long staleStateTimeout = 30_000;
  float trackingAnimationDurationMultiplier = 1f;
  boolean compassAnimationEnabled = true;
  boolean accuracyAnimationEnabled = true;

  /** The style's attributes belong to the renderer's resources, which are not here; defaults stand. */
  public static LocationComponentOptions createFromAttributes(Context context, int styleRes) {
    return new LocationComponentOptions();
  }

  /** A builder that starts from the options the style gives. */
  public static Builder buildFromAttributes(Context context, int styleRes) {
    return createFromAttributes(context, styleRes).toBuilder();
  }

  public static Builder builder(Context context) {
    return new Builder(new LocationComponentOptions());
  }

  public Builder toBuilder() {
    LocationComponentOptions copy = new LocationComponentOptions();
    copy.foregroundDrawableStale = foregroundDrawableStale;
    copy.gpsDrawable = gpsDrawable;
    copy.enableStaleState = enableStaleState;
    copy.staleStateTimeout = staleStateTimeout;
    copy.trackingAnimationDurationMultiplier = trackingAnimationDurationMultiplier;
    copy.compassAnimationEnabled = compassAnimationEnabled;
    copy.accuracyAnimationEnabled = accuracyAnimationEnabled;
    return new Builder(copy);
  }

  public static class Builder {
    private final LocationComponentOptions options;

    Builder(LocationComponentOptions options) {
      this.options = options;
    }

    public Builder foregroundDrawableStale(int res) { options.foregroundDrawableStale = res; return this; }
    public Builder gpsDrawable(int res) { options.gpsDrawable = res; return this; }
    public Builder enableStaleState(boolean enabled) { options.enableStaleState = enabled; return this; }
    public Builder staleStateTimeout(long timeout) { options.staleStateTimeout = timeout; return this; }
    public Builder trackingAnimationDurationMultiplier(float m) { options.trackingAnimationDurationMultiplier = m; return this; }
    public Builder compassAnimationEnabled(Boolean enabled) { options.compassAnimationEnabled = enabled; return this; }
    public Builder accuracyAnimationEnabled(boolean enabled) { options.accuracyAnimationEnabled = enabled; return this; }

    public LocationComponentOptions build() { return options; }
  }
}
