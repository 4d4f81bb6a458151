/*
 * Creates SpoofCheckApi from a URL config and a Retrofit.Builder by delegating to the network
 * module. create() captures the module and both providers, and get() is the only place they are
 * read.
 */
package app.di3;

import app.api.SpoofCheckApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies SpoofCheckApi through NetworkModule2.provideAnalyticsService. The URL config and
 * the Retrofit.Builder are fetched from their providers on every get(), so this factory keeps no
 * service instance.
 */
public final class SpoofCheckApiFactory implements Factory<SpoofCheckApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> mapUrlConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private SpoofCheckApiFactory(NetworkModule2 module,
      Provider<MapUrlConfig> mapUrlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.mapUrlConfigProvider = mapUrlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static SpoofCheckApiFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> mapUrlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    return new SpoofCheckApiFactory(module, mapUrlConfigProvider, builderProvider);
  }

  public static SpoofCheckApi provideRetrofitService(NetworkModule2 instance,
      MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
    // Although this method is named provideRetrofitService, it delegates to
    // provideAnalyticsService. A null from that call becomes a NullPointerException, so callers
    // never see a null SpoofCheckApi.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsService(mapUrlConfig, builder));
  }

  @Override
  public SpoofCheckApi get() {
    // mapUrlConfigProvider is read before builderProvider because Java evaluates arguments left to
    // right.
    return provideRetrofitService(module, mapUrlConfigProvider.get(), builderProvider.get());
  }
}
