/*
 * Supplies a LocationQueryService built by NetworkModule2.provideSharingService from a
 * MapUrlConfig and a Retrofit.Builder. Both inputs are resolved from their providers on each get()
 * and, with the module fixed at create time, passed to the static provideLocationQueryService,
 * which a component may also call directly.
 */
package app.di3;

import app.api.LocationQueryService;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class LocationQueryServiceFactory implements Factory<LocationQueryService> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> urlConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private LocationQueryServiceFactory(NetworkModule2 module, Provider<MapUrlConfig> urlConfigProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static LocationQueryServiceFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> urlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    return new LocationQueryServiceFactory(module, urlConfigProvider, builderProvider);
  }

  public static LocationQueryService provideLocationQueryService(NetworkModule2 instance, MapUrlConfig urlConfig,
      Retrofit.Builder builder) {
    // A null from provideSharingService raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSharingService(urlConfig, builder));
  }

  @Override
  public LocationQueryService get() {
    // The URL config is resolved before the builder, because Java evaluates arguments left to
    // right.
    return provideLocationQueryService(module, urlConfigProvider.get(), builderProvider.get());
  }
}
