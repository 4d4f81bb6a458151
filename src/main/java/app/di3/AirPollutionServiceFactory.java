package app.di3;

import app.api.AirPollutionService;
import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;
import retrofit2.Retrofit;

/**
 * Builds an AirPollutionService through NetworkModule2.provideRouteService from the URL config and
 * a Retrofit.Builder.
 */
public final class AirPollutionServiceFactory implements e_2<AirPollutionService> {
  private final NetworkModule2 module;

  private final i_2<MapUrlConfig> urlConfigProvider;

  private final i_2<Retrofit.Builder> builderProvider;

  private AirPollutionServiceFactory(NetworkModule2 module, i_2<MapUrlConfig> urlConfigProvider,
      i_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static AirPollutionServiceFactory create(NetworkModule2 module,
      i_2<MapUrlConfig> urlConfigProvider, i_2<Retrofit.Builder> builderProvider) {
    return new AirPollutionServiceFactory(module, urlConfigProvider, builderProvider);
  }

  /**
   * This is static, so resolved dependencies can build the service directly. Which
   * Retrofit.Builder arrives here is decided by the wiring.
   */
  public static AirPollutionService provideAirPollutionService(NetworkModule2 instance, MapUrlConfig urlConfig,
      Retrofit.Builder builder) {
    return h_2.e(instance.provideRouteService(urlConfig, builder));
  }

  @Override
  public AirPollutionService get() {
    // Both providers are read again on every call, and nothing is cached.
    return provideAirPollutionService(module, urlConfigProvider.get(), builderProvider.get());
  }
}
