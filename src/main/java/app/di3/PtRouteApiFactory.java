package app.di3;

import app.api.PtRouteApi;
import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;
import retrofit2.Retrofit;

/**
 * Builds a PtRouteApi from NetworkModule2, a MapUrlConfig and a Retrofit.Builder. It keeps no API
 * instance between calls.
 */
public final class PtRouteApiFactory implements e_2<PtRouteApi> {
  private final NetworkModule2 module;

  private final i_2<MapUrlConfig> urlConfigProvider;

  private final i_2<Retrofit.Builder> builderProvider;

  private PtRouteApiFactory(NetworkModule2 module, i_2<MapUrlConfig> urlConfigProvider,
      i_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static PtRouteApiFactory create(NetworkModule2 module, i_2<MapUrlConfig> urlConfigProvider,
      i_2<Retrofit.Builder> builderProvider) {
    return new PtRouteApiFactory(module, urlConfigProvider, builderProvider);
  }

  /**
   * This is static, so already-resolved dependencies can build the API without a factory object.
   * The module's result goes through h_2.e before it is returned.
   */
  public static PtRouteApi providePtRouteApi(NetworkModule2 instance, MapUrlConfig urlConfig,
      Retrofit.Builder builder) {
    return h_2.e(instance.provideAccountService(urlConfig, builder));
  }

  @Override
  public PtRouteApi get() {
    // Both providers are asked again on every call.
    return providePtRouteApi(module, urlConfigProvider.get(), builderProvider.get());
  }
}
