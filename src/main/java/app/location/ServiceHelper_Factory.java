package app.location;

import android.content.Context;

import i3.e_2;
import i3.i_2;

/**
 * Each get() creates a new DefaultLocationEngineFactory. Arguments are resolved left to right: the
 * context, the filtered factory, then the LocationEngineProvider.
 */
public final class ServiceHelper_Factory implements e_2<DefaultLocationEngineFactory> {
  private final i_2<Context> contextProvider;

  private final i_2<FilteredLocationEngineFactory> serviceProvider;

  private final i_2<LocationEngineProvider> helperProvider;

  private ServiceHelper_Factory(i_2<Context> contextProvider,
      i_2<FilteredLocationEngineFactory> serviceProvider,
      i_2<LocationEngineProvider> helperProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public DefaultLocationEngineFactory get() {
    return newInstance(contextProvider.get(), serviceProvider.get(), helperProvider.get());
  }

  public static ServiceHelper_Factory create(i_2<Context> contextProvider,
      i_2<FilteredLocationEngineFactory> serviceProvider,
      i_2<LocationEngineProvider> helperProvider) {
    return new ServiceHelper_Factory(contextProvider, serviceProvider, helperProvider);
  }

  /**
   * The order must match the DefaultLocationEngineFactory constructor.
   */
  public static DefaultLocationEngineFactory newInstance(Context context,
      FilteredLocationEngineFactory service, LocationEngineProvider helper) {
    return new DefaultLocationEngineFactory(context, service, helper);
  }
}
