/*
 * Supplies a PlaceHistoryDao from an AppDatabase. create captures the DatabaseModule and a
 * database provider, and get passes a freshly requested database to the static provideLocalDao,
 * which asks the module for the DAO. No DAO or database is kept between calls, so any sharing has
 * to come from the provider or the module.
 */
package app.di3;

import ir.obredex.data.source.db.AppDatabase;
import ir.obredex.data.source.db.PlaceHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PlaceHistoryDaoFactory implements Factory<PlaceHistoryDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> provider;

  /**
   * Private, so instances come only from create.
   */
  private PlaceHistoryDaoFactory(DatabaseModule module, Provider<AppDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PlaceHistoryDaoFactory create(DatabaseModule module,
                                        Provider<AppDatabase> provider) {
    return new PlaceHistoryDaoFactory(module, provider);
  }

  /**
   * Obtains the PlaceHistoryDao from the AppDatabase through DatabaseModule.provideLocationDao. A
   * null result throws NullPointerException.
   */
  public static PlaceHistoryDao provideLocalDao(DatabaseModule module, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationDao(db));
  }

  /**
   * The database provider is queried on each call.
   */
  @Override public PlaceHistoryDao get() {
    return provideLocalDao(module, provider.get());
  }
}
