package app.di3;

import app.api.IndoorApi;
import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;
import retrofit2.Retrofit;

/**
 * Supplies IndoorApi from module.provideAuthService, which needs both a MapUrlConfig and a
 * Retrofit.Builder.
 */
public final class ApiFactory implements e_2<IndoorApi> {
  private final NetworkModule2 module;
  private final i_2<MapUrlConfig> provider;
  private final i_2<Retrofit.Builder> builderProvider;

  private ApiFactory(NetworkModule2 module, i_2<MapUrlConfig> provider,
      i_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  public static ApiFactory create(NetworkModule2 module, i_2<MapUrlConfig> provider,
      i_2<Retrofit.Builder> builderProvider) {
    return new ApiFactory(module, provider, builderProvider);
  }

  public static IndoorApi proxyApi(NetworkModule2 module, MapUrlConfig config,
      Retrofit.Builder builder) {
    return h_2.e(module.provideAuthService(config, builder));
  }

  @Override
  public IndoorApi get() {
    // The config is fetched before the builder, matching the parameter order of proxyApi, and both
    // are requested anew per call.
    return proxyApi(module, provider.get(), builderProvider.get());
  }
}
