/*
 * Supplies the dependency graph with an AirPollutionService built by
 * NetworkModule2.provideRouteService from a MapUrlConfig and a Retrofit.Builder. The component
 * builds this factory through create, passing the module and two providers. Each get() asks both
 * providers for current values and routes them through the static provideAirPollutionService,
 * which code that already holds the values can call without a factory object.
 */
package app.di3;

import app.api.AirPollutionService;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class AirPollutionServiceFactory implements Factory<AirPollutionService> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> urlConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private AirPollutionServiceFactory(NetworkModule2 module, Provider<MapUrlConfig> urlConfigProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static AirPollutionServiceFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> urlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    return new AirPollutionServiceFactory(module, urlConfigProvider, builderProvider);
  }

  public static AirPollutionService provideAirPollutionService(NetworkModule2 instance, MapUrlConfig urlConfig,
      Retrofit.Builder builder) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRouteService(urlConfig, builder));
  }

  @Override
  public AirPollutionService get() {
    return provideAirPollutionService(module, urlConfigProvider.get(), builderProvider.get());
  }
}
