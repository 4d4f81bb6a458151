/*
 * Supplies an OfflineMapApi by passing a MapUrlConfig and a Retrofit.Builder to the
 * NetworkModule2's provideProfileService. create stores the two providers, and they are read only
 * inside get(), config first, on every call.
 */
package app.di3;

import app.api.OfflineMapApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class OfflineMapApiFactory implements Factory<OfflineMapApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> config;

  private final Provider<Retrofit.Builder> retrofitBuilder;

  private OfflineMapApiFactory(NetworkModule2 module, Provider<MapUrlConfig> config,
      Provider<Retrofit.Builder> retrofitBuilder) {
    this.module = module;
    this.config = config;
    this.retrofitBuilder = retrofitBuilder;
  }

  @Override
  public OfflineMapApi get() {
    return provideOfflineMapApi(module, config.get(), retrofitBuilder.get());
  }

  public static OfflineMapApiFactory create(NetworkModule2 module, Provider<MapUrlConfig> config,
      Provider<Retrofit.Builder> retrofitBuilder) {
    return new OfflineMapApiFactory(module, config, retrofitBuilder);
  }

  public static OfflineMapApi provideOfflineMapApi(NetworkModule2 instance, MapUrlConfig config,
      Retrofit.Builder retrofitBuilder) {
    // The result of provideProfileService is returned as the OfflineMapApi; a null from it throws
    // a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileService(config, retrofitBuilder));
  }
}
