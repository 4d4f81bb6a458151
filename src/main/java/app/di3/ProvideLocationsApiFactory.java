/*
 * Supplies a LocationsApi by giving NetworkModule2.provideNavigationService the MapUrlConfig and
 * Retrofit.Builder resolved from its providers. create binds the module and providers; get()
 * resolves both and calls the static proxy.
 */
package app.di3;

import app.api.LocationsApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideLocationsApiFactory implements Factory<LocationsApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> provider;

  private final Provider<Retrofit.Builder> builderProvider;

  private ProvideLocationsApiFactory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  @Override
  public LocationsApi get() {
    // No instance is retained, so two get() calls lead to two module calls; any sharing has to
    // come from the providers or the module.
    return proxyLocationsApi(module, provider.get(), builderProvider.get());
  }

  public static ProvideLocationsApiFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvideLocationsApiFactory(module, provider, builderProvider);
  }

  /**
   * Usable without a factory when both arguments are at hand; a null result throws.
   */
  public static LocationsApi proxyLocationsApi(NetworkModule2 instance, MapUrlConfig mapUrlConfig,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationService(mapUrlConfig, builder));
  }
}
