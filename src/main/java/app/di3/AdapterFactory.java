package app.di3;

import app.api.ObvoToApi;
import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;
import retrofit2.Retrofit;

/**
 * Supplies ObvoToApi from module.provideMapService, which takes a MapUrlConfig and a
 * Retrofit.Builder.
 */
public final class AdapterFactory implements e_2<ObvoToApi> {
  private final NetworkModule2 module;
  private final i_2<MapUrlConfig> provider;
  private final i_2<Retrofit.Builder> builderProvider;

  private AdapterFactory(NetworkModule2 module, i_2<MapUrlConfig> provider,
      i_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  public static AdapterFactory create(NetworkModule2 module, i_2<MapUrlConfig> provider,
      i_2<Retrofit.Builder> builderProvider) {
    return new AdapterFactory(module, provider, builderProvider);
  }

  public static ObvoToApi proxyAdapter(NetworkModule2 module, MapUrlConfig config,
      Retrofit.Builder builder) {
    return h_2.e(module.provideMapService(config, builder));
  }

  @Override
  public ObvoToApi get() {
    // The config is fetched before the builder, matching the parameters of proxyAdapter, and both
    // are requested anew on each call.
    return proxyAdapter(module, provider.get(), builderProvider.get());
  }
}
