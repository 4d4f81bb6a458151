/*
 * Provides TaxiApi through NetworkModule2.provideTaxiService, given a MapUrlConfig and a
 * Retrofit.Builder. create() stores the module and both providers. get() reads the config and then
 * the builder and passes them to proxyProvideRetrofitServiceA, which makes the module call.
 */
package app.di3;

import app.api.TaxiApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.receivers.MapUrlConfig;

import retrofit2.Retrofit;

public final class TaxiApiFactory implements Factory<TaxiApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> configProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private TaxiApiFactory(NetworkModule2 module, Provider<MapUrlConfig> configProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public TaxiApi get() {
    return proxyProvideRetrofitServiceA(module, configProvider.get(), builderProvider.get());
  }

  public static TaxiApiFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> configProvider, Provider<Retrofit.Builder> builderProvider) {
    return new TaxiApiFactory(module, configProvider, builderProvider);
  }

  public static TaxiApi proxyProvideRetrofitServiceA(NetworkModule2 instance, MapUrlConfig config,
      Retrofit.Builder builder) {
    // Plain checkNotNull still throws NullPointerException on a null service, just without the
    // provides-method wording that checkNotNullFromProvides adds in the other factories.
    return Preconditions.checkNotNull(instance.provideTaxiService(config, builder));
  }
}
