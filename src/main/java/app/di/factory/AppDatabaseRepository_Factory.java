/*
 * Supplies AppDatabaseRepository instances for dependency injection. get() reads the LocalDatabase
 * provider and then the DomainErrorMapper provider, and passes both values to newInstance, which
 * calls the constructor directly.
 */
package app.di.factory;

import mapper.DomainErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.LocalDatabase;

/**
 * Builds an AppDatabaseRepository from a LocalDatabase and a DomainErrorMapper. It takes
 * DomainErrorMapper, not the DataErrorMapper that most factories in this package use.
 */
public final class AppDatabaseRepository_Factory
    implements Factory<AppDatabaseRepository> {
  private final Provider<LocalDatabase> provider1;

  private final Provider<DomainErrorMapper> provider2;

  private AppDatabaseRepository_Factory(Provider<LocalDatabase> provider1,
      Provider<DomainErrorMapper> provider2) {
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  public static AppDatabaseRepository_Factory create(Provider<LocalDatabase> provider1,
      Provider<DomainErrorMapper> provider2) {
    return new AppDatabaseRepository_Factory(provider1, provider2);
  }

  /**
   * Static, so a caller that already holds both objects can build the repository without
   * providers; the arguments follow the constructor's order.
   */
  public static AppDatabaseRepository newInstance(LocalDatabase localDatabase,
      DomainErrorMapper mapper) {
    return new AppDatabaseRepository(localDatabase, mapper);
  }

  @Override
  public AppDatabaseRepository get() {
    // Nothing is cached here: each call builds a new repository.
    return newInstance(provider1.get(), provider2.get());
  }
}
