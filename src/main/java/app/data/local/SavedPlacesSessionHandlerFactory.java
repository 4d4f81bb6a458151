/*
 * get resolves both providers and passes the results to provide, which calls the handler's
 * constructor; because the constructor is private, create is the way to obtain a factory.
 */
package app.data.local;

import app.api.SyncPlaceUploader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Produces a new SavedPlacesSessionHandler per get(), pairing the saved-place DAO with the place
 * uploader.
 */
public final class SavedPlacesSessionHandlerFactory implements Factory<SavedPlacesSessionHandler> {
  /**
   * Named database but yields the SavedPlaceDao, which becomes the handler's first argument.
   */
  private final Provider<SavedPlaceDao> database;

  private final Provider<SyncPlaceUploader> dataSource;

  private SavedPlacesSessionHandlerFactory(Provider<SavedPlaceDao> database,
      Provider<SyncPlaceUploader> dataSource) {
    this.database = database;
    this.dataSource = dataSource;
  }

  @Override
  public SavedPlacesSessionHandler get() {
    // Both providers are queried on every call, the DAO first, then the uploader.
    return provide(database.get(), dataSource.get());
  }

  public static SavedPlacesSessionHandlerFactory create(Provider<SavedPlaceDao> database,
      Provider<SyncPlaceUploader> dataSource) {
    return new SavedPlacesSessionHandlerFactory(database, dataSource);
  }

  /**
   * Argument order follows the SavedPlacesSessionHandler constructor.
   */
  public static SavedPlacesSessionHandler provide(SavedPlaceDao database,
      SyncPlaceUploader dataSource) {
    return new SavedPlacesSessionHandler(database, dataSource);
  }
}
