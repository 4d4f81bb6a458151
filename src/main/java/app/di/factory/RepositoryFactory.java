/*
 * Builds Repository objects that depend on bundle and search API services, the favourite-location
 * DAO, a scheduler provider, an error collector and two search-result APIs. create stores seven
 * providers through the private constructor. Each get call resolves them in order and routes them
 * via newInstance into the Repository constructor.
 */
package app.di.factory;

import core.ErrorCollector;
import core.SchedulerProvider;

import app.api.BundleApiService;
import app.api.SearchApiService;
import app.api.SearchResultApi;
import app.api.SearchResultByUidApi;

import dagger.internal.Factory;

import dagger.internal.Provider;

import ir.obredex.data.source.db.FavoriteLocationDao;

public final class RepositoryFactory implements Factory<Repository> {
  private final Provider<BundleApiService> bundleApiServiceProvider;

  private final Provider<SearchApiService> searchApiServiceProvider;

  private final Provider<FavoriteLocationDao> favoriteLocationDaoProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ErrorCollector> errorCollectorProvider;

  private final Provider<SearchResultApi> searchResultApiProvider;

  private final Provider<SearchResultByUidApi> searchResultByUidApiProvider;

  /**
   * Only references are kept; the DAO, services and error collector are not requested from their
   * providers until get runs.
   */
  private RepositoryFactory(
      Provider<BundleApiService> bundleApiServiceProvider,
      Provider<SearchApiService> searchApiServiceProvider,
      Provider<FavoriteLocationDao> favoriteLocationDaoProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorCollector> errorCollectorProvider,
      Provider<SearchResultApi> searchResultApiProvider,
      Provider<SearchResultByUidApi> searchResultByUidApiProvider) {
    this.bundleApiServiceProvider = bundleApiServiceProvider;
    this.searchApiServiceProvider = searchApiServiceProvider;
    this.favoriteLocationDaoProvider = favoriteLocationDaoProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorCollectorProvider = errorCollectorProvider;
    this.searchResultApiProvider = searchResultApiProvider;
    this.searchResultByUidApiProvider = searchResultByUidApiProvider;
  }

  @Override
  public Repository get() {
    // Resolution order is bundle service, search service, DAO, scheduler provider, error
    // collector, SearchResultApi and then SearchResultByUidApi. Each call builds a new Repository,
    // and an exception from any provider propagates before the constructor runs.
    return newInstance(
        bundleApiServiceProvider.get(),
        searchApiServiceProvider.get(),
        favoriteLocationDaoProvider.get(),
        schedulerProvider.get(),
        errorCollectorProvider.get(),
        searchResultApiProvider.get(),
        searchResultByUidApiProvider.get());
  }

  /**
   * This static entry point exists because the constructor is private; the same seven providers,
   * in the same order, must be supplied for get to assemble a Repository.
   */
  public static RepositoryFactory create(
      Provider<BundleApiService> bundleApiServiceProvider,
      Provider<SearchApiService> searchApiServiceProvider,
      Provider<FavoriteLocationDao> favoriteLocationDaoProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorCollector> errorCollectorProvider,
      Provider<SearchResultApi> searchResultApiProvider,
      Provider<SearchResultByUidApi> searchResultByUidApiProvider) {
    return new RepositoryFactory(
        bundleApiServiceProvider,
        searchApiServiceProvider,
        favoriteLocationDaoProvider,
        schedulerProvider,
        errorCollectorProvider,
        searchResultApiProvider,
        searchResultByUidApiProvider);
  }

  /** Proxies {@link Repository#Repository}. */
  public static Repository newInstance(
      BundleApiService bundleApiService,
      SearchApiService searchApiService,
      FavoriteLocationDao favoriteLocationDao,
      SchedulerProvider schedulerProvider,
      ErrorCollector errorCollector,
      SearchResultApi searchResultApi,
      SearchResultByUidApi searchResultByUidApi) {
    // newInstance lets code that already holds concrete dependencies build a Repository without
    // providers, using the same argument order as get.
    return new Repository(
        bundleApiService,
        searchApiService,
        favoriteLocationDao,
        schedulerProvider,
        errorCollector,
        searchResultApi,
        searchResultByUidApi);
  }
}
