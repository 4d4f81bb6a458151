/*
 * Supplies a FeatureEnableService built by NetworkModule2.provideCityService from a MapUrlConfig
 * and a Retrofit.Builder. get() resolves the config first and then the builder. It passes both to
 * the static proxyService, which holds the module call and the null check.
 */
package app.di3;

import app.api.FeatureEnableService;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class FeatureEnableServiceFactory implements Factory<FeatureEnableService> {
  private final NetworkModule2 module;

  /**
   * Yields the MapUrlConfig, the first module argument.
   */
  private final Provider<MapUrlConfig> provider;

  /**
   * Yields the Retrofit.Builder handed to the module on each call.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private FeatureEnableServiceFactory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  @Override
  public FeatureEnableService get() {
    return proxyService(module, provider.get(), builderProvider.get());
  }

  public static FeatureEnableServiceFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
    return new FeatureEnableServiceFactory(module, provider, builderProvider);
  }

  public static FeatureEnableService proxyService(NetworkModule2 instance,
      MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
    // The module method called is provideCityService, and a null service throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCityService(mapUrlConfig, builder));
  }
}
