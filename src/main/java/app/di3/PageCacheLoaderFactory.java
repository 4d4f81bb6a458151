/*
 * Produces a PageCacheLoader from an AppDatabase. get() fetches the database from its provider,
 * and proxyCache hands it to DatabaseModule.provideSearchDao, which builds the loader.
 */
package app.di3;

import app.pagecache.PageCacheLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.obredex.data.source.db.AppDatabase;

public final class PageCacheLoaderFactory implements Factory<PageCacheLoader> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> provider;

  private PageCacheLoaderFactory(DatabaseModule module, Provider<AppDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PageCacheLoader get() {
    // The database is requested on every call. Whether that yields the same instance each time is
    // up to the provider passed to create.
    return proxyCache(module, provider.get());
  }

  public static PageCacheLoaderFactory create(DatabaseModule module,
      Provider<AppDatabase> provider) {
    return new PageCacheLoaderFactory(module, provider);
  }

  public static PageCacheLoader proxyCache(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchDao(appDatabase));
  }
}
