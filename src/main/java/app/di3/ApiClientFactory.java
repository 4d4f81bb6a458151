/*
 * Dagger factory for ApiClient. get() reads an ApiClientConfig from its provider and passes it to
 * NetworkModule2.provideApiClient. The static provideApiClient can also be called directly with an
 * explicit module and config.
 */
package app.di3;

import app.api.ApiClient;
import app.api.ApiClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiClientFactory implements Factory<ApiClient> {
  private final NetworkModule2 module;

  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private ApiClientFactory(NetworkModule2 module,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    this.module = module;
    this.apiClientConfigProvider = apiClientConfigProvider;
  }

  public static ApiClientFactory create(NetworkModule2 module,
      Provider<ApiClientConfig> apiClientConfigProvider) {
    return new ApiClientFactory(module, apiClientConfigProvider);
  }

  public static ApiClient provideApiClient(NetworkModule2 instance,
      ApiClientConfig apiClientConfig) {
    // Rejects a null client with NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(apiClientConfig));
  }

  @Override
  public ApiClient get() {
    return provideApiClient(module, apiClientConfigProvider.get());
  }
}
