/*
 * Builds a PoiProductApi from a MapUrlConfig and a Retrofit.Builder through
 * NetworkModule2.provideSuggestionService. get() reads both providers and calls
 * proxyProvideRetrofitServiceD, which applies Preconditions.checkNotNull to the module's result.
 * create stores the module and the providers for later calls.
 */
package app.di3;

import analytics.PoiProductApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.receivers.MapUrlConfig;

import retrofit2.Retrofit;

public final class PoiProductApi_Factory implements Factory<PoiProductApi> {
  private final NetworkModule2 module;

  /**
   * Supplies the module's first argument; builderProvider supplies the second.
   */
  private final Provider<MapUrlConfig> configProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private PoiProductApi_Factory(NetworkModule2 module, Provider<MapUrlConfig> configProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PoiProductApi get() {
    // Both providers are read on every call, the config first and then the builder.
    return proxyProvideRetrofitServiceD(module, configProvider.get(), builderProvider.get());
  }

  public static PoiProductApi_Factory create(NetworkModule2 module,
      Provider<MapUrlConfig> configProvider, Provider<Retrofit.Builder> builderProvider) {
    return new PoiProductApi_Factory(module, configProvider, builderProvider);
  }

  public static PoiProductApi proxyProvideRetrofitServiceD(NetworkModule2 instance,
      MapUrlConfig config, Retrofit.Builder builder) {
    return Preconditions.checkNotNull(instance.provideSuggestionService(config, builder));
  }
}
