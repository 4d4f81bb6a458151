/*
 * Supplies BaladGeolocateDataSource by giving a MapUrlConfig and a Retrofit.Builder, each from its
 * own provider, to NetworkModule2.provideGeolocateDataSource. get() reads both providers on every
 * call and delegates to proxyGeolocateDataSource, which makes the module call and checks the
 * result for null.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.obredex.location.network.BaladGeolocateDataSource;

import retrofit2.Retrofit;

import app.receivers.MapUrlConfig;

public final class BaladGeolocateDataSourceFactory implements Factory<BaladGeolocateDataSource> {
  private final NetworkModule2 module;

  /**
   * provider supplies the MapUrlConfig, which is passed first, and builderProvider supplies the
   * Retrofit.Builder, which is passed second.
   */
  private final Provider<MapUrlConfig> provider;

  private final Provider<Retrofit.Builder> builderProvider;

  private BaladGeolocateDataSourceFactory(NetworkModule2 module,
      Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  @Override
  public BaladGeolocateDataSource get() {
    return proxyGeolocateDataSource(module, provider.get(), builderProvider.get());
  }

  public static BaladGeolocateDataSourceFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
    return new BaladGeolocateDataSourceFactory(module, provider, builderProvider);
  }

  public static BaladGeolocateDataSource proxyGeolocateDataSource(NetworkModule2 instance,
      MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
    // A null data source from the module makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGeolocateDataSource(mapUrlConfig, builder));
  }
}
