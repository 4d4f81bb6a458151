/*
 * Supplies SavedPlaceDao to the dependency graph by passing an AppDatabase from provider to
 * DatabaseModule.provideProfileDao. The constructor is private, so the factory can only be built
 * through create. get resolves the database and delegates to the static provideCacheDao, which
 * applies the null check. No DAO is kept between calls.
 */
package app.di3;

import ir.obredex.data.source.db.AppDatabase;
import ir.obredex.data.source.db.SavedPlaceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SavedPlaceDaoFactory implements Factory<SavedPlaceDao> {
  private final DatabaseModule module;

  /**
   * Source of the AppDatabase. Its scope, not this class, decides whether successive get() calls
   * see the same database.
   */
  private final Provider<AppDatabase> provider;

  private SavedPlaceDaoFactory(DatabaseModule module, Provider<AppDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SavedPlaceDaoFactory create(DatabaseModule module,
                                       Provider<AppDatabase> provider) {
    return new SavedPlaceDaoFactory(module, provider);
  }

  /**
   * Obtains the SavedPlaceDao from the AppDatabase through DatabaseModule.provideProfileDao. A
   * null result throws NullPointerException.
   */
  public static SavedPlaceDao provideCacheDao(DatabaseModule module, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(module.provideProfileDao(db));
  }

  /**
   * The database provider is queried on each call.
   */
  @Override public SavedPlaceDao get() {
    return provideCacheDao(module, provider.get());
  }
}
