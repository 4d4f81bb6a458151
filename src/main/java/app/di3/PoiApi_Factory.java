/*
 * Wires a PoiApi into the graph from a MapUrlConfig and a Retrofit.Builder. create records the
 * module and both providers, and get() reads the providers and delegates to
 * proxyProvideRetrofitServiceB, which calls the module and checks the result.
 */
package app.di3;

import app.api.PoiApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.receivers.MapUrlConfig;

import retrofit2.Retrofit;

/**
 * Factory for PoiApi. Every get() builds it again through
 * NetworkModule2.provideRecordService, using a config and a builder taken from their providers.
 */
public final class PoiApi_Factory implements Factory<PoiApi> {
  private final NetworkModule2 module;

  /**
   * Supplies the config, which is the module's first argument; builderProvider supplies the
   * second.
   */
  private final Provider<MapUrlConfig> configProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private PoiApi_Factory(NetworkModule2 module, Provider<MapUrlConfig> configProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PoiApi get() {
    // The config is fetched before the builder because Java evaluates arguments left to right.
    return proxyProvideRetrofitServiceB(module, configProvider.get(), builderProvider.get());
  }

  public static PoiApi_Factory create(NetworkModule2 module,
      Provider<MapUrlConfig> configProvider, Provider<Retrofit.Builder> builderProvider) {
    return new PoiApi_Factory(module, configProvider, builderProvider);
  }

  public static PoiApi proxyProvideRetrofitServiceB(NetworkModule2 instance,
      MapUrlConfig config, Retrofit.Builder builder) {
    // Uses Preconditions.checkNotNull, which throws NullPointerException on a null result.
    return Preconditions.checkNotNull(instance.provideRecordService(config, builder));
  }
}
