/*
 * Supplies a RadioSourceProvider from a NetworkLocationDataSource. create stores the
 * AppProvidersModule and a data-source provider, and get requests a source and passes it to the
 * static provideCallFactory. That method calls bindCacheStore and throws NullPointerException if
 * it returns null. The factory keeps no result, so every get runs the module binding again.
 */
package app.di3;

import app.network.location.NetworkLocationDataSource;
import app.radio.RadioSourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields a RadioSourceProvider, built from a NetworkLocationDataSource by the module's
 * bindCacheStore.
 */
public final class RadioSourceProviderFactory implements Factory<RadioSourceProvider> {
  private final AppProvidersModule module;

  private final Provider<NetworkLocationDataSource> dependency;

  private RadioSourceProviderFactory(AppProvidersModule module,
      Provider<NetworkLocationDataSource> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public RadioSourceProvider get() {
    // The data source is resolved only when get runs, once per call.
    return provideCallFactory(module, dependency.get());
  }

  public static RadioSourceProviderFactory create(AppProvidersModule module,
      Provider<NetworkLocationDataSource> dependency) {
    return new RadioSourceProviderFactory(module, dependency);
  }

  /**
   * Callers that already hold a data source can use this directly and still get the null check.
   */
  public static RadioSourceProvider provideCallFactory(AppProvidersModule instance,
      NetworkLocationDataSource dependency) {
    return Preconditions.checkNotNullFromProvides(instance.bindCacheStore(dependency));
  }
}
