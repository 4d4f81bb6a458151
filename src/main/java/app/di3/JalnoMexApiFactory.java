package app.di3;

import app.api.JalnoMexApi;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Builds a JalnoMexApi through NetworkModule2.provideLocationService from the URL config and a
 * Retrofit.Builder.
 */
public final class JalnoMexApiFactory implements Factory<JalnoMexApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> urlConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private JalnoMexApiFactory(NetworkModule2 module, Provider<MapUrlConfig> urlConfigProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static JalnoMexApiFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> urlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    return new JalnoMexApiFactory(module, urlConfigProvider, builderProvider);
  }

  /**
   * This is static, so the API can be built from already-resolved dependencies. The module result
   * passes through Preconditions.checkNotNullFromProvides.
   */
  public static JalnoMexApi provideJalnoMexApi(NetworkModule2 instance, MapUrlConfig urlConfig,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationService(urlConfig, builder));
  }

  @Override
  public JalnoMexApi get() {
    // Both providers are read again on every call, and nothing is cached.
    return provideJalnoMexApi(module, urlConfigProvider.get(), builderProvider.get());
  }
}
