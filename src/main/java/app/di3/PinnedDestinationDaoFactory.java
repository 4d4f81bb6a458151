/*
 * Obtains a PinnedDestinationDao by fetching an AppDatabase from a provider and calling
 * DatabaseModule.provideRouteDao with it. get() does this on every call, and proxyDatabaseToken
 * lets code that already has the database make the same null-checked call directly.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.obredex.data.source.db.AppDatabase;
import ir.obredex.data.source.db.PinnedDestinationDao;

public final class PinnedDestinationDaoFactory implements Factory<PinnedDestinationDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> provider;

  private PinnedDestinationDaoFactory(DatabaseModule module, Provider<AppDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PinnedDestinationDao get() {
    return proxyDatabaseToken(module, provider.get());
  }

  public static PinnedDestinationDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> provider) {
    return new PinnedDestinationDaoFactory(module, provider);
  }

  public static PinnedDestinationDao proxyDatabaseToken(DatabaseModule instance,
      AppDatabase appDatabase) {
    // Throws NullPointerException if the module returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRouteDao(appDatabase));
  }
}
