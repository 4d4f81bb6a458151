package app.di3;

import app.network.location.NetworkLocationDataSource;
import app.radio.RadioSourceProvider;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Yields a RadioSourceProvider, built from a NetworkLocationDataSource by the module's
 * bindCacheStore.
 */
public final class CallFactoryFactory implements e_2<RadioSourceProvider> {
  private final AppProvidersModule module;

  private final i_2<NetworkLocationDataSource> dependency;

  private CallFactoryFactory(AppProvidersModule module,
      i_2<NetworkLocationDataSource> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public RadioSourceProvider get() {
    // The data source is resolved only when get runs, once per call.
    return provideCallFactory(module, dependency.get());
  }

  public static CallFactoryFactory create(AppProvidersModule module,
      i_2<NetworkLocationDataSource> dependency) {
    return new CallFactoryFactory(module, dependency);
  }

  public static RadioSourceProvider provideCallFactory(AppProvidersModule instance,
      NetworkLocationDataSource dependency) {
    return h_2.e(instance.bindCacheStore(dependency));
  }
}
