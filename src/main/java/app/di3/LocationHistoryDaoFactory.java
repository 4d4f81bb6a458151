/*
 * Dagger factory that obtains a LocationHistoryDao from an AppDatabase by calling
 * DatabaseModule.provideFavoritesDao. The database is taken from a provider on each get().
 */
package app.di3;

import app.history.LocationHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.obredex.data.source.db.AppDatabase;

public final class LocationHistoryDaoFactory implements Factory<LocationHistoryDao> {
  private final DatabaseModule module;

  /**
   * Read again on every get(), so any reuse of the database rests on this provider.
   */
  private final Provider<AppDatabase> provider;

  private LocationHistoryDaoFactory(DatabaseModule module, Provider<AppDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LocationHistoryDao get() {
    return proxyDatabaseStore(module, provider.get());
  }

  public static LocationHistoryDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> provider) {
    return new LocationHistoryDaoFactory(module, provider);
  }

  /**
   * A null DAO from provideFavoritesDao throws NullPointerException here.
   */
  public static LocationHistoryDao proxyDatabaseStore(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoritesDao(appDatabase));
  }
}
