/*
 * Dagger factory that derives a NavigationHistoryDao from the AppDatabase through
 * DatabaseModule.provideHistoryDao. The database is fetched from its provider on each get().
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.obredex.data.source.db.AppDatabase;
import ir.obredex.data.source.db.NavigationHistoryDao;

public final class NavigationHistoryDaoFactory implements Factory<NavigationHistoryDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> provider;

  private NavigationHistoryDaoFactory(DatabaseModule module, Provider<AppDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NavigationHistoryDao get() {
    // No DAO is cached, so every call re-enters the module with whatever database the provider
    // returns.
    return proxyDatabaseDao(module, provider.get());
  }

  public static NavigationHistoryDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> provider) {
    return new NavigationHistoryDaoFactory(module, provider);
  }

  /**
   * Throws NullPointerException when provideHistoryDao returns null.
   */
  public static NavigationHistoryDao proxyDatabaseDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryDao(appDatabase));
  }
}
