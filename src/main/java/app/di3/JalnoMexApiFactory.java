package app.di3;

import app.api.JalnoMexApi;
import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;
import retrofit2.Retrofit;

/**
 * Builds a JalnoMexApi through NetworkModule2.provideLocationService from the URL config and a
 * Retrofit.Builder.
 */
public final class JalnoMexApiFactory implements e_2<JalnoMexApi> {
  private final NetworkModule2 module;

  private final i_2<MapUrlConfig> urlConfigProvider;

  private final i_2<Retrofit.Builder> builderProvider;

  private JalnoMexApiFactory(NetworkModule2 module, i_2<MapUrlConfig> urlConfigProvider,
      i_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static JalnoMexApiFactory create(NetworkModule2 module,
      i_2<MapUrlConfig> urlConfigProvider, i_2<Retrofit.Builder> builderProvider) {
    return new JalnoMexApiFactory(module, urlConfigProvider, builderProvider);
  }

  /**
   * This is static, so the API can be built from already-resolved dependencies. The module result
   * passes through h_2.e.
   */
  public static JalnoMexApi provideJalnoMexApi(NetworkModule2 instance, MapUrlConfig urlConfig,
      Retrofit.Builder builder) {
    return h_2.e(instance.provideLocationService(urlConfig, builder));
  }

  @Override
  public JalnoMexApi get() {
    // Both providers are read again on every call, and nothing is cached.
    return provideJalnoMexApi(module, urlConfigProvider.get(), builderProvider.get());
  }
}
