package app.repository;

import app.api.BundleStopApi;
import app.api.SearchApi;
import app.api.SearchResultApi;
import app.api.SearchResultByUidApi;
import app.data.mapper.DataErrorMapper;
import app.data.mapper.FavoriteDataMapper;
import i3.e_2;
import i3.i_2;
import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Builds a SearchRepositoryImpl2 from seven held i_2 instances. Each get() returns a new
 * repository; nothing is cached here.
 */
public final class SevenDependencyFactory implements e_2<SearchRepositoryImpl2> {
  private final i_2<BundleStopApi> bundleStopApiProvider;

  private final i_2<SearchApi> searchApiProvider;

  private final i_2<SavedPlaceDao> savedPlaceDaoProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private final i_2<FavoriteDataMapper> favoriteDataMapperProvider;

  private final i_2<SearchResultApi> searchResultApiProvider;

  private final i_2<SearchResultByUidApi> searchResultByUidApiProvider;

  private SevenDependencyFactory(i_2<BundleStopApi> bundleStopApiProvider,
      i_2<SearchApi> searchApiProvider, i_2<SavedPlaceDao> savedPlaceDaoProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<FavoriteDataMapper> favoriteDataMapperProvider,
      i_2<SearchResultApi> searchResultApiProvider,
      i_2<SearchResultByUidApi> searchResultByUidApiProvider) {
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
    // The seven values are fetched left to right in constructor order. If one throws, the rest are
    // skipped and no repository is built.
    return newInstance(bundleStopApiProvider.get(), searchApiProvider.get(), savedPlaceDaoProvider.get(), dataErrorMapperProvider.get(), favoriteDataMapperProvider.get(), searchResultApiProvider.get(), searchResultByUidApiProvider.get());
  }

  /**
   * This is the static entry point. The constructor is private, so factories are only made here,
   * with arguments passed through in the same order.
   */
  public static SevenDependencyFactory create(i_2<BundleStopApi> bundleStopApiProvider,
      i_2<SearchApi> searchApiProvider, i_2<SavedPlaceDao> savedPlaceDaoProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<FavoriteDataMapper> favoriteDataMapperProvider,
      i_2<SearchResultApi> searchResultApiProvider,
      i_2<SearchResultByUidApi> searchResultByUidApiProvider) {
    return new SevenDependencyFactory(bundleStopApiProvider, searchApiProvider, savedPlaceDaoProvider, dataErrorMapperProvider, favoriteDataMapperProvider, searchResultApiProvider, searchResultByUidApiProvider);
  }

  /**
   * Builds directly from ready values, with no i_2 involved. Parameter order is positional and
   * mirrors both the SearchRepositoryImpl2 constructor and the order get() uses.
   */
  public static SearchRepositoryImpl2 newInstance(BundleStopApi bundleStopApi, SearchApi searchApi,
      SavedPlaceDao savedPlaceDao, DataErrorMapper dataErrorMapper,
      FavoriteDataMapper favoriteDataMapper, SearchResultApi searchResultApi,
      SearchResultByUidApi searchResultByUidApi) {
    return new SearchRepositoryImpl2(bundleStopApi, searchApi, savedPlaceDao, dataErrorMapper, favoriteDataMapper, searchResultApi, searchResultByUidApi);
  }
}
