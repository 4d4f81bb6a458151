/*
 * Supplies a BundleStopApi: get() resolves a MapUrlConfig and a Retrofit.Builder and passes them,
 * through the static proxy, to NetworkModule2.provideSyncService. The constructor is private, so
 * instances come only from create.
 */
package app.di3;

import app.api.BundleStopApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideBundleStopApiFactory implements Factory<BundleStopApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> provider;

  private final Provider<Retrofit.Builder> builderProvider;

  private ProvideBundleStopApiFactory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  @Override
  public BundleStopApi get() {
    return proxyBundleStopApi(module, provider.get(), builderProvider.get());
  }

  public static ProvideBundleStopApiFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvideBundleStopApiFactory(module, provider, builderProvider);
  }

  public static BundleStopApi proxyBundleStopApi(NetworkModule2 instance, MapUrlConfig mapUrlConfig,
      Retrofit.Builder builder) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws a
    // NullPointerException otherwise, so a module method returning null fails here rather than
    // where the service is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncService(mapUrlConfig, builder));
  }
}
