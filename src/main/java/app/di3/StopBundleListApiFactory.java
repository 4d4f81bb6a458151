/*
 * Provides StopBundleListApi by passing a MapUrlConfig and a Retrofit.Builder to
 * NetworkModule2.provideHomeService. The factory stores the module and two providers at create()
 * time. On each get() it resolves both providers and funnels them through provideRetrofitApi, the
 * single path that calls the module.
 */
package app.di3;

import app.receivers.MapUrlConfig;
import app.api.StopBundleListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class StopBundleListApiFactory implements Factory<StopBundleListApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> mapUrlConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private StopBundleListApiFactory(NetworkModule2 module, Provider<MapUrlConfig> mapUrlConfigProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.mapUrlConfigProvider = mapUrlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static StopBundleListApiFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> mapUrlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    return new StopBundleListApiFactory(module, mapUrlConfigProvider, builderProvider);
  }

  public static StopBundleListApi provideRetrofitApi(NetworkModule2 instance,
      MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
    // checkNotNullFromProvides throws NullPointerException if provideHomeService yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeService(mapUrlConfig, builder));
  }

  @Override
  public StopBundleListApi get() {
    // Both providers are queried on every call, so this factory itself caches nothing.
    return provideRetrofitApi(module, mapUrlConfigProvider.get(), builderProvider.get());
  }
}
