/*
 * Builds SearchResultByUidApi on demand through NetworkModule2.provideFeedbackService, feeding it
 * a MapUrlConfig and a Retrofit.Builder fetched from providers on each get(). The static
 * provideRoutingService lets a caller that already holds both values use the same path without the
 * providers.
 */
package app.di3;

import app.api.SearchResultByUidApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SearchResultByUidApiFactory implements Factory<SearchResultByUidApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> clientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private SearchResultByUidApiFactory(NetworkModule2 module, Provider<MapUrlConfig> clientProvider,
                                Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  public static SearchResultByUidApiFactory create(NetworkModule2 module,
                                             Provider<MapUrlConfig> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new SearchResultByUidApiFactory(module, clientProvider, builderProvider);
  }

  public static SearchResultByUidApi provideRoutingService(NetworkModule2 module,
                                                           MapUrlConfig client, Retrofit.Builder builder) {
    // A null from provideFeedbackService is turned into a NullPointerException here, so the
    // binding is never null.
    return Preconditions.checkNotNullFromProvides(module.provideFeedbackService(client, builder));
  }

  @Override public SearchResultByUidApi get() {
    // The config provider is read before the builder provider, following Java's left-to-right
    // argument evaluation.
    return provideRoutingService(module, clientProvider.get(), builderProvider.get());
  }
}
