/*
 * Assembles a SavedPlacesSyncRepositoryImpl from a SavedPlaceDao, a SyncPlaceUploader, coroutine
 * dispatchers and an error mapper. create() is the single entry point, since the constructor is
 * private. get() resolves the four Providers left to right and passes their values through
 * newInstance() into the constructor. SavedPlacesRepositoryImpl_Factory also takes a SavedPlaceDao
 * Provider, so one DAO reaches both repositories only if both are given Providers that return the
 * same object.
 */
package app.repository;

import app.api.SyncPlaceUploader;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Builds a SavedPlacesSyncRepositoryImpl from four held Provider instances. Every get() yields a new
 * repository.
 */
public final class SavedPlacesSyncRepositoryFactory implements Factory<SavedPlacesSyncRepositoryImpl> {
  /**
   * Supplies the DAO passed as the first constructor argument.
   */
  private final Provider<SavedPlaceDao> favoriteLocationDaoProvider;

  private final Provider<SyncPlaceUploader> syncPlaceUploaderProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private SavedPlacesSyncRepositoryFactory(Provider<SavedPlaceDao> favoriteLocationDaoProvider,
      Provider<SyncPlaceUploader> syncPlaceUploaderProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    this.favoriteLocationDaoProvider = favoriteLocationDaoProvider;
    this.syncPlaceUploaderProvider = syncPlaceUploaderProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public SavedPlacesSyncRepositoryImpl get() {
    // A throwing Provider stops evaluation at that argument, and no repository is built.
    return newInstance(favoriteLocationDaoProvider.get(), syncPlaceUploaderProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get());
  }

  public static SavedPlacesSyncRepositoryFactory create(
      Provider<SavedPlaceDao> favoriteLocationDaoProvider,
      Provider<SyncPlaceUploader> syncPlaceUploaderProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    return new SavedPlacesSyncRepositoryFactory(favoriteLocationDaoProvider, syncPlaceUploaderProvider, dispatchersProvider, dataErrorMapperProvider);
  }

  /**
   * Takes ready values in constructor order, DAO first and error mapper last, and adds no checks.
   */
  public static SavedPlacesSyncRepositoryImpl newInstance(SavedPlaceDao favoriteLocationDao,
      SyncPlaceUploader syncPlaceUploader, DispatcherProvider dispatchers,
      DataErrorMapper dataErrorMapper) {
    return new SavedPlacesSyncRepositoryImpl(favoriteLocationDao, syncPlaceUploader, dispatchers, dataErrorMapper);
  }
}
