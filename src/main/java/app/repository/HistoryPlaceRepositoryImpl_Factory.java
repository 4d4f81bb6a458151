package app.repository;

import app.api.LocationQueryService;
import app.history.LocationHistoryDao;
import ir.obredex.data.source.db.SavedPlaceDao;

import i3.e_2;
import i3.i_2;

/**
 * Builds HistoryPlaceRepositoryImpl from two DAO providers and one query service provider. Nothing
 * is resolved until get is called.
 */
public final class HistoryPlaceRepositoryImpl_Factory implements e_2<HistoryPlaceRepositoryImpl> {
  private final i_2<LocationHistoryDao> firstProvider;

  private final i_2<LocationQueryService> secondProvider;

  private final i_2<SavedPlaceDao> thirdProvider;

  private HistoryPlaceRepositoryImpl_Factory(i_2<LocationHistoryDao> firstProvider,
      i_2<LocationQueryService> secondProvider, i_2<SavedPlaceDao> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static HistoryPlaceRepositoryImpl_Factory create(i_2<LocationHistoryDao> firstProvider,
      i_2<LocationQueryService> secondProvider, i_2<SavedPlaceDao> thirdProvider) {
    return new HistoryPlaceRepositoryImpl_Factory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Argument order follows HistoryPlaceRepositoryImpl's constructor: history DAO, query service,
   * then saved place DAO.
   */
  public static HistoryPlaceRepositoryImpl newInstance(LocationHistoryDao historyService,
      LocationQueryService api, SavedPlaceDao placeDao) {
    return new HistoryPlaceRepositoryImpl(historyService, api, placeDao);
  }

  @Override
  public HistoryPlaceRepositoryImpl get() {
    // A new repository is constructed on every call. No instance is cached here.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
