/*
 * Dagger factory for HistoryPlaceRepositoryImpl. create keeps a provider for the history DAO, the
 * query service and the saved-place DAO. get() draws one value from each and passes them through
 * newInstance to the constructor, building a fresh repository each time. newInstance allows
 * construction from ready-made dependencies.
 */
package app.repository;

import app.api.LocationQueryService;
import app.history.LocationHistoryDao;
import ir.obredex.data.source.db.SavedPlaceDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryPlaceRepositoryImpl_Factory implements Factory<HistoryPlaceRepositoryImpl> {
  private final Provider<LocationHistoryDao> firstProvider;

  private final Provider<LocationQueryService> secondProvider;

  private final Provider<SavedPlaceDao> thirdProvider;

  private HistoryPlaceRepositoryImpl_Factory(Provider<LocationHistoryDao> firstProvider,
      Provider<LocationQueryService> secondProvider, Provider<SavedPlaceDao> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static HistoryPlaceRepositoryImpl_Factory create(Provider<LocationHistoryDao> firstProvider,
      Provider<LocationQueryService> secondProvider, Provider<SavedPlaceDao> thirdProvider) {
    return new HistoryPlaceRepositoryImpl_Factory(firstProvider, secondProvider, thirdProvider);
  }

  public static HistoryPlaceRepositoryImpl newInstance(LocationHistoryDao historyService,
      LocationQueryService api, SavedPlaceDao placeDao) {
    return new HistoryPlaceRepositoryImpl(historyService, api, placeDao);
  }

  @Override
  public HistoryPlaceRepositoryImpl get() {
    // Values are fetched in constructor order: history DAO, query service, saved-place DAO.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
