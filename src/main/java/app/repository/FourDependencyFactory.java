package app.repository;

import app.api.FavoritePlacesSyncTask;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import i3.e_2;
import i3.i_2;
import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Builds a SavedPlacesSyncRepositoryImpl from four held i_2 instances. Every get() yields a new
 * repository.
 */
public final class FourDependencyFactory implements e_2<SavedPlacesSyncRepositoryImpl> {
  private final i_2<SavedPlaceDao> favoriteLocationDaoProvider;

  private final i_2<FavoritePlacesSyncTask> syncPlaceUploaderProvider;

  private final i_2<DispatcherProvider> dispatchersProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private FourDependencyFactory(i_2<SavedPlaceDao> favoriteLocationDaoProvider,
      i_2<FavoritePlacesSyncTask> syncPlaceUploaderProvider,
      i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    this.favoriteLocationDaoProvider = favoriteLocationDaoProvider;
    this.syncPlaceUploaderProvider = syncPlaceUploaderProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public SavedPlacesSyncRepositoryImpl get() {
    // Order is DAO, sync task, dispatchers, error mapper, matching the constructor. A throw from
    // an earlier get() skips the later ones and nothing is built.
    return newInstance(favoriteLocationDaoProvider.get(), syncPlaceUploaderProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get());
  }

  public static FourDependencyFactory create(
      i_2<SavedPlaceDao> favoriteLocationDaoProvider,
      i_2<FavoritePlacesSyncTask> syncPlaceUploaderProvider,
      i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    return new FourDependencyFactory(favoriteLocationDaoProvider, syncPlaceUploaderProvider, dispatchersProvider, dataErrorMapperProvider);
  }

  /**
   * Static builder for callers already holding the four dependencies. Keep its order in step with
   * get() and the repository constructor.
   */
  public static SavedPlacesSyncRepositoryImpl newInstance(SavedPlaceDao favoriteLocationDao,
      FavoritePlacesSyncTask syncPlaceUploader, DispatcherProvider dispatchers,
      DataErrorMapper dataErrorMapper) {
    return new SavedPlacesSyncRepositoryImpl(favoriteLocationDao, syncPlaceUploader, dispatchers, dataErrorMapper);
  }
}
