/*
 * Supplies SearchResultApi to the dependency graph: get() asks the two providers for a
 * MapUrlConfig and a Retrofit.Builder, in that order, and hands both to provideTransportService,
 * which delegates to NetworkModule2.provideTrackingService. The factory holds only the module and
 * the providers, so it keeps no built service between calls.
 */
package app.di3;

import app.api.SearchResultApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SearchResultApiFactory implements Factory<SearchResultApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> clientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private SearchResultApiFactory(NetworkModule2 module, Provider<MapUrlConfig> clientProvider,
                                  Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  public static SearchResultApiFactory create(NetworkModule2 module,
                                               Provider<MapUrlConfig> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new SearchResultApiFactory(module, clientProvider, builderProvider);
  }

  public static SearchResultApi provideTransportService(NetworkModule2 module,
                                                        MapUrlConfig client, Retrofit.Builder builder) {
    // The module method actually called here is provideTrackingService. A null from it ends in a
    // NullPointerException rather than a null binding.
    return Preconditions.checkNotNullFromProvides(module.provideTrackingService(client, builder));
  }

  @Override public SearchResultApi get() {
    return provideTransportService(module, clientProvider.get(), builderProvider.get());
  }
}
