package app.di3;

import app.api.MapAdvertApi;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Builds a MapAdvertApi through NetworkModule2.provideLocationService from the URL config and a
 * Retrofit.Builder.
 */
public final class MapAdvertApiFactory implements Factory<MapAdvertApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> urlConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private MapAdvertApiFactory(NetworkModule2 module, Provider<MapUrlConfig> urlConfigProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static MapAdvertApiFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> urlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    return new MapAdvertApiFactory(module, urlConfigProvider, builderProvider);
  }

  /**
   * This is static, so the API can be built from already-resolved dependencies. The module result
   * passes through Preconditions.checkNotNullFromProvides.
   */
  public static MapAdvertApi provideMapAdvertApi(NetworkModule2 instance, MapUrlConfig urlConfig,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationService(urlConfig, builder));
  }

  @Override
  public MapAdvertApi get() {
    // Both providers are read again on every call, and nothing is cached.
    return provideMapAdvertApi(module, urlConfigProvider.get(), builderProvider.get());
  }
}
