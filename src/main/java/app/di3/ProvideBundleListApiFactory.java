/*
 * Supplies a BundleListApi by handing a MapUrlConfig and a Retrofit.Builder, taken from two
 * providers, to NetworkModule2.provideUserService. create wires the module and providers once;
 * each get() then resolves both providers and calls the static proxy, which rejects a null result.
 */
package app.di3;

import app.api.BundleListApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideBundleListApiFactory implements Factory<BundleListApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> provider;

  private final Provider<Retrofit.Builder> builderProvider;

  private ProvideBundleListApiFactory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  @Override
  public BundleListApi get() {
    // Java evaluates arguments left to right, so the MapUrlConfig provider is consulted before the
    // builder provider; nothing is kept between calls.
    return proxyBundleListApi(module, provider.get(), builderProvider.get());
  }

  public static ProvideBundleListApiFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvideBundleListApiFactory(module, provider, builderProvider);
  }

  public static BundleListApi proxyBundleListApi(NetworkModule2 instance, MapUrlConfig mapUrlConfig,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(mapUrlConfig, builder));
  }
}
