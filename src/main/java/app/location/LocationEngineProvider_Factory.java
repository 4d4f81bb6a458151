/*
 * Dagger factory for LocationEngineProvider. create() captures providers for the Context,
 * app.storage2.LocationPreferences and LatestDenseLocationBuffer, and get() passes their current
 * values through newInstance() to the constructor.
 */
package app.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new LocationEngineProvider per get(). DefaultLocationEngineFactoryFactory takes this type as its
 * helper dependency.
 */
public final class LocationEngineProvider_Factory implements Factory<LocationEngineProvider> {
  private final Provider<Context> contextProvider;

  /**
   * prefsProvider is read afresh on each get(), so the next provider built gets whatever
   * preferences object it returns at that moment.
   */
  private final Provider<app.storage2.LocationPreferences> prefsProvider;

  private final Provider<LatestDenseLocationBuffer> helperProvider;

  private LocationEngineProvider_Factory(Provider<Context> contextProvider,
      Provider<app.storage2.LocationPreferences> prefsProvider,
      Provider<LatestDenseLocationBuffer> helperProvider) {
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

  /**
   * create() stores the providers only. No value is fetched until get().
   */
  public static LocationEngineProvider_Factory create(Provider<Context> contextProvider,
      Provider<app.storage2.LocationPreferences> prefsProvider,
      Provider<LatestDenseLocationBuffer> helperProvider) {
    return new LocationEngineProvider_Factory(contextProvider, prefsProvider, helperProvider);
  }

  /**
   * newInstance needs no providers, so a caller that already holds the three values can build the
   * provider directly.
   */
  public static LocationEngineProvider newInstance(Context context,
      app.storage2.LocationPreferences prefs, LatestDenseLocationBuffer helper) {
    return new LocationEngineProvider(context, prefs, helper);
  }
}
