package app.di3;

import app.api.LiveLocationApi;
import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;
import retrofit2.Retrofit;

/**
 * Supplies LiveLocationApi from module.provideSearchService, which takes a MapUrlConfig and a
 * Retrofit.Builder.
 */
public final class SyncFactory implements e_2<LiveLocationApi> {
  private final NetworkModule2 module;
  private final i_2<MapUrlConfig> provider;
  private final i_2<Retrofit.Builder> builderProvider;

  private SyncFactory(NetworkModule2 module, i_2<MapUrlConfig> provider,
      i_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  public static SyncFactory create(NetworkModule2 module, i_2<MapUrlConfig> provider,
      i_2<Retrofit.Builder> builderProvider) {
    return new SyncFactory(module, provider, builderProvider);
  }

  public static LiveLocationApi proxySync(NetworkModule2 module, MapUrlConfig config,
      Retrofit.Builder builder) {
    return h_2.e(module.provideSearchService(config, builder));
  }

  @Override
  public LiveLocationApi get() {
    // The config is fetched before the builder, matching the parameter order of proxySync, and
    // both are requested anew per call.
    return proxySync(module, provider.get(), builderProvider.get());
  }
}
