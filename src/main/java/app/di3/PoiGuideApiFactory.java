/*
 * Supplies a PoiGuideApi by passing a MapUrlConfig and a Retrofit.Builder to the NetworkModule2's
 * provideNotificationService. create stores both providers without reading them. Every get()
 * resolves config and then the builder, and the static providePoiGuideApi null-checks the module's
 * answer.
 */
package app.di3;

import app.api.PoiGuideApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PoiGuideApiFactory implements Factory<PoiGuideApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> config;

  private final Provider<Retrofit.Builder> retrofitBuilder;

  private PoiGuideApiFactory(NetworkModule2 module, Provider<MapUrlConfig> config,
      Provider<Retrofit.Builder> retrofitBuilder) {
    this.module = module;
    this.config = config;
    this.retrofitBuilder = retrofitBuilder;
  }

  @Override
  public PoiGuideApi get() {
    return providePoiGuideApi(module, config.get(), retrofitBuilder.get());
  }

  public static PoiGuideApiFactory create(NetworkModule2 module, Provider<MapUrlConfig> config,
      Provider<Retrofit.Builder> retrofitBuilder) {
    return new PoiGuideApiFactory(module, config, retrofitBuilder);
  }

  public static PoiGuideApi providePoiGuideApi(NetworkModule2 instance, MapUrlConfig config,
      Retrofit.Builder retrofitBuilder) {
    // Also callable directly with concrete values; a null from provideNotificationService throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationService(config, retrofitBuilder));
  }
}
