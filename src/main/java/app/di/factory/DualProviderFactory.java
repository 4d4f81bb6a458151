package app.di.factory;

import mapper.DomainErrorMapper;

import i3.e_2;
import i3.i_2;

import ir.obredex.data.source.db.LocalDatabase;

/**
 * Builds an AppDatabaseRepository from a LocalDatabase and a DomainErrorMapper. It takes
 * DomainErrorMapper, not the DataErrorMapper that most factories in this package use.
 */
public final class DualProviderFactory
    implements e_2<AppDatabaseRepository> {
  private final i_2<LocalDatabase> provider1;

  private final i_2<DomainErrorMapper> provider2;

  private DualProviderFactory(i_2<LocalDatabase> provider1,
      i_2<DomainErrorMapper> provider2) {
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  public static DualProviderFactory create(i_2<LocalDatabase> provider1,
      i_2<DomainErrorMapper> provider2) {
    return new DualProviderFactory(provider1, provider2);
  }

  public static AppDatabaseRepository newInstance(LocalDatabase localDatabase,
      DomainErrorMapper mapper) {
    return new AppDatabaseRepository(localDatabase, mapper);
  }

  @Override
  public AppDatabaseRepository get() {
    return newInstance(provider1.get(), provider2.get());
  }
}
