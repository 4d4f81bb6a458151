/*
 * Produces TaxiRepositoryImpl objects for Dagger from one OnlineTaxiDataSource provider. get()
 * reads the data source from that provider and passes it to newInstance, which calls the
 * constructor, so each get() returns a separate repository. newInstance can also be called
 * directly with an existing data source.
 */
package app.di.factory;

import app.api.OnlineTaxiDataSource;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class TaxiRepositoryImplFactory implements Factory<TaxiRepositoryImpl> {
  private final Provider<OnlineTaxiDataSource> onlineTaxiDataSourceProvider;

  private TaxiRepositoryImplFactory(Provider<OnlineTaxiDataSource> onlineTaxiDataSourceProvider) {
    this.onlineTaxiDataSourceProvider = onlineTaxiDataSourceProvider;
  }

  @Override
  public TaxiRepositoryImpl get() {
    return newInstance(onlineTaxiDataSourceProvider.get());
  }

  public static TaxiRepositoryImplFactory create(
      Provider<OnlineTaxiDataSource> onlineTaxiDataSourceProvider) {
    return new TaxiRepositoryImplFactory(onlineTaxiDataSourceProvider);
  }

  /** Proxies {@link TaxiRepositoryImpl#TaxiRepositoryImpl}. */
  public static TaxiRepositoryImpl newInstance(OnlineTaxiDataSource onlineTaxiDataSource) {
    return new TaxiRepositoryImpl(onlineTaxiDataSource);
  }
}
