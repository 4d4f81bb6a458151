/*
 * Supplies a GeoSubmitService: get() resolves a MapUrlConfig and a Retrofit.Builder from the two
 * stored providers and forwards them to NetworkModule2.provideReportService through the static
 * proxy. The constructor is private, so instances come only from create.
 */
package app.di3;

import app.api.GeoSubmitService;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideGeoSubmitServiceFactory implements Factory<GeoSubmitService> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> provider;

  private final Provider<Retrofit.Builder> builderProvider;

  private ProvideGeoSubmitServiceFactory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  @Override
  public GeoSubmitService get() {
    // Both providers are consulted on every call, the MapUrlConfig one first, and the resulting
    // service is not cached here.
    return proxyGeoSubmitService(module, provider.get(), builderProvider.get());
  }

  public static ProvideGeoSubmitServiceFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvideGeoSubmitServiceFactory(module, provider, builderProvider);
  }

  public static GeoSubmitService proxyGeoSubmitService(NetworkModule2 instance, MapUrlConfig mapUrlConfig,
      Retrofit.Builder builder) {
    // A null return from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReportService(mapUrlConfig, builder));
  }
}
