/*
 * Assembles a SearchRepositoryImpl2 from a BundleStopApi, three search APIs (SearchApi,
 * SearchResultApi and SearchResultByUidApi), a SavedPlaceDao, and two mappers for errors and
 * favorites. The private constructor leaves create() as the way in. get() fetches each of the
 * seven Providers once per call, left to right, and passes the values to newInstance(), which
 * calls the constructor. SearchRepositoryFactory also takes a BundleStopApi Provider, so whether
 * both search repositories use one BundleStopApi depends on the Providers supplied.
 */
package app.repository;

import app.api.BundleStopApi;
import app.api.SearchApi;
import app.api.SearchResultApi;
import app.api.SearchResultByUidApi;
import app.data.mapper.DataErrorMapper;
import app.data.mapper.FavoriteDataMapper;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Builds a SearchRepositoryImpl2 from seven held Provider instances. Each get() returns a new
 * repository; nothing is cached here.
 */
public final class SearchRepositoryImpl2_Factory implements Factory<SearchRepositoryImpl2> {
  private final Provider<BundleStopApi> bundleStopApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  /**
   * Supplies the DAO as the third constructor argument, between the search API and the error
   * mapper.
   */
  private final Provider<SavedPlaceDao> savedPlaceDaoProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private final Provider<FavoriteDataMapper> favoriteDataMapperProvider;

  /**
   * SearchResultApi and SearchResultByUidApi are distinct types and fill the sixth and seventh
   * constructor positions.
   */
  private final Provider<SearchResultApi> searchResultApiProvider;

  private final Provider<SearchResultByUidApi> searchResultByUidApiProvider;

  /**
   * Only create() calls this. The Providers are kept without null checks, so a null one fails when
   * get() reaches it.
   */
  private SearchRepositoryImpl2_Factory(Provider<BundleStopApi> bundleStopApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<SavedPlaceDao> savedPlaceDaoProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<FavoriteDataMapper> favoriteDataMapperProvider,
      Provider<SearchResultApi> searchResultApiProvider,
      Provider<SearchResultByUidApi> searchResultByUidApiProvider) {
    this.bundleStopApiProvider = bundleStopApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.savedPlaceDaoProvider = savedPlaceDaoProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.favoriteDataMapperProvider = favoriteDataMapperProvider;
    this.searchResultApiProvider = searchResultApiProvider;
    this.searchResultByUidApiProvider = searchResultByUidApiProvider;
  }

  @Override
  public SearchRepositoryImpl2 get() {
    // Seven Provider calls run in argument order. An exception in one leaves the later ones
    // unasked and returns no repository. Each call may receive new or shared collaborators,
    // depending on how each Provider is scoped.
    return newInstance(bundleStopApiProvider.get(), searchApiProvider.get(), savedPlaceDaoProvider.get(), dataErrorMapperProvider.get(), favoriteDataMapperProvider.get(), searchResultApiProvider.get(), searchResultByUidApiProvider.get());
  }

  public static SearchRepositoryImpl2_Factory create(Provider<BundleStopApi> bundleStopApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<SavedPlaceDao> savedPlaceDaoProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<FavoriteDataMapper> favoriteDataMapperProvider,
      Provider<SearchResultApi> searchResultApiProvider,
      Provider<SearchResultByUidApi> searchResultByUidApiProvider) {
    return new SearchRepositoryImpl2_Factory(bundleStopApiProvider, searchApiProvider, savedPlaceDaoProvider, dataErrorMapperProvider, favoriteDataMapperProvider, searchResultApiProvider, searchResultByUidApiProvider);
  }

  /**
   * Builds directly from ready values, with no Provider involved. Parameter order is positional and
   * mirrors both the SearchRepositoryImpl2 constructor and the order get() uses.
   */
  public static SearchRepositoryImpl2 newInstance(BundleStopApi bundleStopApi, SearchApi searchApi,
      SavedPlaceDao savedPlaceDao, DataErrorMapper dataErrorMapper,
      FavoriteDataMapper favoriteDataMapper, SearchResultApi searchResultApi,
      SearchResultByUidApi searchResultByUidApi) {
    return new SearchRepositoryImpl2(bundleStopApi, searchApi, savedPlaceDao, dataErrorMapper, favoriteDataMapper, searchResultApi, searchResultByUidApi);
  }
}
