package app.di3;

import app.api.NavigationApi;
import app.receivers.MapUrlConfig;

import i3.e_2;
import i3.h_2;
import i3.i_2;

import okhttp3.OkHttpClient;

/**
 * Builds a NavigationApi through the module's provideDirectionsService. Nothing is cached here, so
 * each get call asks the module again.
 */
public final class NavigationApiFactory implements e_2<NavigationApi> {
  private final NetworkModule2 module;

  private final i_2<MapUrlConfig> config;

  private final i_2<OkHttpClient> client;

  private NavigationApiFactory(NetworkModule2 module, i_2<MapUrlConfig> config,
      i_2<OkHttpClient> client) {
    this.module = module;
    this.config = config;
    this.client = client;
  }

  @Override
  public NavigationApi get() {
    // Java evaluates arguments left to right, so config resolves before client.
    return provideApiClient(module, config.get(), client.get());
  }

  public static NavigationApiFactory create(NetworkModule2 module, i_2<MapUrlConfig> config,
      i_2<OkHttpClient> client) {
    return new NavigationApiFactory(module, config, client);
  }

  public static NavigationApi provideApiClient(NetworkModule2 instance, MapUrlConfig config,
      OkHttpClient client) {
    return h_2.e(instance.provideDirectionsService(config, client));
  }
}
