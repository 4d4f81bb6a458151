package app.di3;

import app.api.NavigationApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a NavigationApi through the module's provideDirectionsService. Nothing is cached here, so
 * each get call asks the module again.
 */
public final class ApiClientFactory implements Factory<NavigationApi> {
  private final HttpModule module;

  private final Provider<MapUrlConfig> config;

  private final Provider<OkHttpClient> client;

  private ApiClientFactory(HttpModule module, Provider<MapUrlConfig> config,
      Provider<OkHttpClient> client) {
    this.module = module;
    this.config = config;
    this.client = client;
  }

  @Override
  public NavigationApi get() {
    // Java evaluates arguments left to right, so config resolves before client.
    return provideApiClient(module, config.get(), client.get());
  }

  public static ApiClientFactory create(HttpModule module, Provider<MapUrlConfig> config,
      Provider<OkHttpClient> client) {
    return new ApiClientFactory(module, config, client);
  }

  public static NavigationApi provideApiClient(HttpModule instance, MapUrlConfig config,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideDirectionsService(config, client));
  }
}
