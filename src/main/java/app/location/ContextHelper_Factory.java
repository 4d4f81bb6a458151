package app.location;

import android.content.Context;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new LocationEngineProvider per get(). ServiceHelper_Factory takes this type as its
 * helper dependency.
 */
public final class ContextHelper_Factory implements e_2<LocationEngineProvider> {
  private final i_2<Context> contextProvider;

  private final i_2<app.storage2.LocationPreferences> prefsProvider;

  private final i_2<LatestDenseLocationBuffer> helperProvider;

  private ContextHelper_Factory(i_2<Context> contextProvider,
      i_2<app.storage2.LocationPreferences> prefsProvider,
      i_2<LatestDenseLocationBuffer> helperProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public LocationEngineProvider get() {
    // Resolves the context, the preferences and the LatestDenseLocationBuffer on each call, in
    // constructor order.
    return newInstance(contextProvider.get(), prefsProvider.get(), helperProvider.get());
  }

  public static ContextHelper_Factory create(i_2<Context> contextProvider,
      i_2<app.storage2.LocationPreferences> prefsProvider,
      i_2<LatestDenseLocationBuffer> helperProvider) {
    return new ContextHelper_Factory(contextProvider, prefsProvider, helperProvider);
  }

  public static LocationEngineProvider newInstance(Context context,
      app.storage2.LocationPreferences prefs, LatestDenseLocationBuffer helper) {
    return new LocationEngineProvider(context, prefs, helper);
  }
}
