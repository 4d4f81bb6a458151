/*
 * Dagger factory that supplies SearchApi by calling NetworkModule2.provideRouteStepService with a
 * MapUrlConfig and a Retrofit.Builder. create() wires in the module and both providers once. Each
 * get() then pulls values from the providers and routes them through the static
 * provideSearchService, which rejects a null result.
 */
package app.di3;

import app.api.SearchApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SearchApiFactory implements Factory<SearchApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> clientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private SearchApiFactory(NetworkModule2 module, Provider<MapUrlConfig> clientProvider,
                                Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  public static SearchApiFactory create(NetworkModule2 module,
                                             Provider<MapUrlConfig> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new SearchApiFactory(module, clientProvider, builderProvider);
  }

  public static SearchApi provideSearchService(NetworkModule2 module,
                                               MapUrlConfig client, Retrofit.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null SearchApi.
    return Preconditions.checkNotNullFromProvides(module.provideRouteStepService(client, builder));
  }

  @Override public SearchApi get() {
    return provideSearchService(module, clientProvider.get(), builderProvider.get());
  }
}
