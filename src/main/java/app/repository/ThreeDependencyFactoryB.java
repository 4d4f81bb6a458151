package app.repository;

import app.api.LocationQueryService;
import app.data.mapper.NavigationHistoryMapper;
import i3.e_2;
import i3.i_2;
import ir.obredex.data.source.db.NavigationHistoryDao;

/**
 * Builds a NavigationHistoryRepositoryImpl. Each get() returns a new repository made from freshly
 * fetched values.
 */
public final class ThreeDependencyFactoryB implements e_2<NavigationHistoryRepositoryImpl> {
  private final i_2<NavigationHistoryDao> navigationHistoryDaoProvider;

  private final i_2<NavigationHistoryMapper> navigationHistoryMapperProvider;

  private final i_2<LocationQueryService> reverseGeoCodingDataSourceProvider;

  private ThreeDependencyFactoryB(i_2<NavigationHistoryDao> navigationHistoryDaoProvider,
      i_2<NavigationHistoryMapper> navigationHistoryMapperProvider,
      i_2<LocationQueryService> reverseGeoCodingDataSourceProvider) {
    this.navigationHistoryDaoProvider = navigationHistoryDaoProvider;
    this.navigationHistoryMapperProvider = navigationHistoryMapperProvider;
    this.reverseGeoCodingDataSourceProvider = reverseGeoCodingDataSourceProvider;
  }

  @Override
  public NavigationHistoryRepositoryImpl get() {
    // The third value comes from the LocationQueryService i_2 and fills the repository's third
    // parameter. Keep that position if the parameters are reordered. Fetching stops at the first
    // get() that throws.
    return newInstance(navigationHistoryDaoProvider.get(), navigationHistoryMapperProvider.get(), reverseGeoCodingDataSourceProvider.get());
  }

  public static ThreeDependencyFactoryB create(
      i_2<NavigationHistoryDao> navigationHistoryDaoProvider,
      i_2<NavigationHistoryMapper> navigationHistoryMapperProvider,
      i_2<LocationQueryService> reverseGeoCodingDataSourceProvider) {
    return new ThreeDependencyFactoryB(navigationHistoryDaoProvider, navigationHistoryMapperProvider, reverseGeoCodingDataSourceProvider);
  }

  /**
   * Static builder for callers that already hold the three dependencies; no i_2 is involved.
   */
  public static NavigationHistoryRepositoryImpl newInstance(
      NavigationHistoryDao navigationHistoryDao,
      NavigationHistoryMapper navigationHistoryMapper,
      LocationQueryService reverseGeoCodingDataSource) {
    return new NavigationHistoryRepositoryImpl(navigationHistoryDao, navigationHistoryMapper, reverseGeoCodingDataSource);
  }
}
