/*
 * Supplies a NavigationApi by handing a MapUrlConfig and an OkHttpClient to the NetworkModule2's
 * provideDirectionsService. Both providers are read on every get(), config first, and the module's
 * result is null-checked before it is returned.
 */
package app.di3;

import app.api.NavigationApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NavigationApiFactory implements Factory<NavigationApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> config;

  private final Provider<OkHttpClient> client;

  private NavigationApiFactory(NetworkModule2 module, Provider<MapUrlConfig> config,
      Provider<OkHttpClient> client) {
    this.module = module;
    this.config = config;
    this.client = client;
  }

  @Override
  public NavigationApi get() {
    return provideApiClient(module, config.get(), client.get());
  }

  public static NavigationApiFactory create(NetworkModule2 module, Provider<MapUrlConfig> config,
      Provider<OkHttpClient> client) {
    return new NavigationApiFactory(module, config, client);
  }

  public static NavigationApi provideApiClient(NetworkModule2 instance, MapUrlConfig config,
      OkHttpClient client) {
    // Takes the OkHttpClient itself rather than a Retrofit.Builder, unlike the other API factories
    // in this package; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectionsService(config, client));
  }
}
