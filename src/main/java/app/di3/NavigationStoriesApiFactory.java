/*
 * Supplies a NavigationStoriesApi from the NetworkModule2's provideTrafficService, which receives
 * a MapUrlConfig and a Retrofit.Builder. create defers all work. Each get() resolves config, then
 * the builder, and passes both to the static provideNavigationStoriesApi.
 */
package app.di3;

import app.api.NavigationStoriesApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NavigationStoriesApiFactory implements Factory<NavigationStoriesApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> config;

  /**
   * Supplies a Retrofit.Builder on each get(); whether that builder object is shared with other
   * API factories depends on this provider.
   */
  private final Provider<Retrofit.Builder> retrofitBuilder;

  private NavigationStoriesApiFactory(NetworkModule2 module, Provider<MapUrlConfig> config,
      Provider<Retrofit.Builder> retrofitBuilder) {
    this.module = module;
    this.config = config;
    this.retrofitBuilder = retrofitBuilder;
  }

  @Override
  public NavigationStoriesApi get() {
    return provideNavigationStoriesApi(module, config.get(), retrofitBuilder.get());
  }

  public static NavigationStoriesApiFactory create(NetworkModule2 module, Provider<MapUrlConfig> config,
      Provider<Retrofit.Builder> retrofitBuilder) {
    return new NavigationStoriesApiFactory(module, config, retrofitBuilder);
  }

  public static NavigationStoriesApi provideNavigationStoriesApi(NetworkModule2 instance, MapUrlConfig config,
      Retrofit.Builder retrofitBuilder) {
    // A null from provideTrafficService makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficService(config, retrofitBuilder));
  }
}
