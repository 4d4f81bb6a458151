package app.repository;

import app.api.LocationQueryService;
import app.data.mapper.NavigationHistoryMapper;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ir.obredex.data.source.db.NavigationHistoryDao;

/**
 * Builds a NavigationHistoryRepositoryImpl. Each get() returns a new repository made from freshly
 * fetched values.
 */
public final class NavigationHistoryRepositoryFactory implements Factory<NavigationHistoryRepositoryImpl> {
  private final Provider<NavigationHistoryDao> navigationHistoryDaoProvider;

  private final Provider<NavigationHistoryMapper> navigationHistoryMapperProvider;

  private final Provider<LocationQueryService> reverseGeoCodingDataSourceProvider;

  private NavigationHistoryRepositoryFactory(Provider<NavigationHistoryDao> navigationHistoryDaoProvider,
      Provider<NavigationHistoryMapper> navigationHistoryMapperProvider,
      Provider<LocationQueryService> reverseGeoCodingDataSourceProvider) {
    this.navigationHistoryDaoProvider = navigationHistoryDaoProvider;
    this.navigationHistoryMapperProvider = navigationHistoryMapperProvider;
    this.reverseGeoCodingDataSourceProvider = reverseGeoCodingDataSourceProvider;
  }

  @Override
  public NavigationHistoryRepositoryImpl get() {
    // The third value comes from the LocationQueryService Provider and fills the repository's third
    // parameter. Keep that position if the parameters are reordered. Fetching stops at the first
    // get() that throws.
    return newInstance(navigationHistoryDaoProvider.get(), navigationHistoryMapperProvider.get(), reverseGeoCodingDataSourceProvider.get());
  }

  public static NavigationHistoryRepositoryFactory create(
      Provider<NavigationHistoryDao> navigationHistoryDaoProvider,
      Provider<NavigationHistoryMapper> navigationHistoryMapperProvider,
      Provider<LocationQueryService> reverseGeoCodingDataSourceProvider) {
    return new NavigationHistoryRepositoryFactory(navigationHistoryDaoProvider, navigationHistoryMapperProvider, reverseGeoCodingDataSourceProvider);
  }

  /**
   * Static builder for callers that already hold the three dependencies; no Provider is involved.
   */
  public static NavigationHistoryRepositoryImpl newInstance(
      NavigationHistoryDao navigationHistoryDao,
      NavigationHistoryMapper navigationHistoryMapper,
      LocationQueryService reverseGeoCodingDataSource) {
    return new NavigationHistoryRepositoryImpl(navigationHistoryDao, navigationHistoryMapper, reverseGeoCodingDataSource);
  }
}
