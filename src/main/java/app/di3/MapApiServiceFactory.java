/*
 * Dagger factory for MapApiService that combines a MapUrlConfig and a Retrofit.Builder, each from
 * its own provider, through NetworkModule2.provideMapApiService. The static method holds the call
 * and the non-null check; create and get bind it to the stored providers.
 */
package app.di3;

import app.api.MapApiService;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MapApiServiceFactory implements Factory<MapApiService> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> mapUrlConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private MapApiServiceFactory(NetworkModule2 module,
      Provider<MapUrlConfig> mapUrlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.mapUrlConfigProvider = mapUrlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static MapApiServiceFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> mapUrlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    return new MapApiServiceFactory(module, mapUrlConfigProvider, builderProvider);
  }

  public static MapApiService provideMapApiService(NetworkModule2 instance,
      MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
    // NullPointerException from checkNotNullFromProvides if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapApiService(mapUrlConfig, builder));
  }

  @Override
  public MapApiService get() {
    // Java evaluates arguments left to right, so the URL config provider is queried before the
    // builder provider on every call.
    return provideMapApiService(module, mapUrlConfigProvider.get(), builderProvider.get());
  }
}
