package app.data.local;

import app.api.SyncPlaceUploader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.FavoriteLocationDao;

/**
 * Produces a new UserStoreData per get(), pairing the favorite-location DAO with the place
 * uploader.
 */
public final class StoreFactory implements Factory<UserStoreData> {
  private final Provider<FavoriteLocationDao> database;

  private final Provider<SyncPlaceUploader> dataSource;

  private StoreFactory(Provider<FavoriteLocationDao> database,
      Provider<SyncPlaceUploader> dataSource) {
    this.database = database;
    this.dataSource = dataSource;
  }

  @Override
  public UserStoreData get() {
    return provide(database.get(), dataSource.get());
  }

  public static StoreFactory create(Provider<FavoriteLocationDao> database,
      Provider<SyncPlaceUploader> dataSource) {
    return new StoreFactory(database, dataSource);
  }

  /**
   * Argument order follows the UserStoreData constructor.
   */
  public static UserStoreData provide(FavoriteLocationDao database,
      SyncPlaceUploader dataSource) {
    return new UserStoreData(database, dataSource);
  }
}
