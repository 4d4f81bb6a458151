/*
 * Dagger factory for DefaultLocationEngineFactory. create() wraps three providers, and get()
 * resolves them and passes the values to newInstance(), which calls the constructor directly. No
 * instance is kept between calls.
 */
package app.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() creates a new DefaultLocationEngineFactory. Arguments are resolved left to right: the
 * context, the filtered factory, then the LocationEngineProvider.
 */
public final class DefaultLocationEngineFactoryFactory implements Factory<DefaultLocationEngineFactory> {
  private final Provider<Context> contextProvider;

  /**
   * serviceProvider supplies the FilteredLocationEngineFactory, the second constructor argument.
   */
  private final Provider<FilteredLocationEngineFactory> serviceProvider;

  /**
   * helperProvider supplies the LocationEngineProvider, the third constructor argument.
   */
  private final Provider<LocationEngineProvider> helperProvider;

  private DefaultLocationEngineFactoryFactory(Provider<Context> contextProvider,
      Provider<FilteredLocationEngineFactory> serviceProvider,
      Provider<LocationEngineProvider> helperProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public DefaultLocationEngineFactory get() {
    return newInstance(contextProvider.get(), serviceProvider.get(), helperProvider.get());
  }

  /**
   * create() only stores the providers. None of them is called until get().
   */
  public static DefaultLocationEngineFactoryFactory create(Provider<Context> contextProvider,
      Provider<FilteredLocationEngineFactory> serviceProvider,
      Provider<LocationEngineProvider> helperProvider) {
    return new DefaultLocationEngineFactoryFactory(contextProvider, serviceProvider, helperProvider);
  }

  /**
   * The order must match the DefaultLocationEngineFactory constructor.
   */
  public static DefaultLocationEngineFactory newInstance(Context context,
      FilteredLocationEngineFactory service, LocationEngineProvider helper) {
    return new DefaultLocationEngineFactory(context, service, helper);
  }
}
