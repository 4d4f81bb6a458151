package app.di3;

import app.api.NavigationStoriesApi;
import app.receivers.MapUrlConfig;

import i3.e_2;
import i3.h_2;
import i3.i_2;

import retrofit2.Retrofit;

/**
 * Builds a NavigationStoriesApi from a MapUrlConfig and a Retrofit.Builder through the module's
 * provideTrafficService.
 */
public final class NavigationStoriesApiFactory implements e_2<NavigationStoriesApi> {
  private final NetworkModule2 module;

  private final i_2<MapUrlConfig> config;

  private final i_2<Retrofit.Builder> retrofitBuilder;

  private NavigationStoriesApiFactory(NetworkModule2 module, i_2<MapUrlConfig> config,
      i_2<Retrofit.Builder> retrofitBuilder) {
    this.module = module;
    this.config = config;
    this.retrofitBuilder = retrofitBuilder;
  }

  @Override
  public NavigationStoriesApi get() {
    // config resolves before retrofitBuilder. Whether the builder is shared with other factories
    // is up to its provider, as this class keeps no copy.
    return provideNavigationStoriesApi(module, config.get(), retrofitBuilder.get());
  }

  public static NavigationStoriesApiFactory create(NetworkModule2 module, i_2<MapUrlConfig> config,
      i_2<Retrofit.Builder> retrofitBuilder) {
    return new NavigationStoriesApiFactory(module, config, retrofitBuilder);
  }

  public static NavigationStoriesApi provideNavigationStoriesApi(NetworkModule2 instance, MapUrlConfig config,
      Retrofit.Builder retrofitBuilder) {
    return h_2.e(instance.provideTrafficService(config, retrofitBuilder));
  }
}
