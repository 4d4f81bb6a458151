/*
 * Produces a PtStopTripsService by passing a MapUrlConfig and a Retrofit.Builder to
 * NetworkModule2.provideSearchHistoryService. create stores the module and both providers. Each
 * get() reads the providers again and calls proxyProvideRetrofitServiceC, the static path that
 * also serves callers already holding the config and builder.
 */
package app.di3;

import app.api.PtStopTripsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.receivers.MapUrlConfig;

import retrofit2.Retrofit;

public final class PtStopTripsServiceFactory implements Factory<PtStopTripsService> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> configProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private PtStopTripsServiceFactory(NetworkModule2 module, Provider<MapUrlConfig> configProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PtStopTripsService get() {
    // The config is read before the builder, because Java evaluates arguments left to right.
    return proxyProvideRetrofitServiceC(module, configProvider.get(), builderProvider.get());
  }

  public static PtStopTripsServiceFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> configProvider, Provider<Retrofit.Builder> builderProvider) {
    return new PtStopTripsServiceFactory(module, configProvider, builderProvider);
  }

  public static PtStopTripsService proxyProvideRetrofitServiceC(NetworkModule2 instance,
      MapUrlConfig config, Retrofit.Builder builder) {
    // A null result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideSearchHistoryService(config, builder));
  }
}
