/*
 * Builds PoiProductRepositoryImpl objects from a PoiProductDataSource and a DataErrorMapper. get()
 * reads both providers, data source first, and passes the pair through newInstance to the
 * constructor, so each call creates a new repository. newInstance lets a caller that already holds
 * both objects build one without providers.
 */
package app.di.factory;

import app.data.mapper.DataErrorMapper;

import app.api.PoiProductDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiProductRepositoryImpl_Factory
    implements Factory<PoiProductRepositoryImpl> {
  private final Provider<PoiProductDataSource> provider1;

  private final Provider<DataErrorMapper> provider2;

  /**
   * The constructor is private, so instances of this factory come only from create.
   */
  private PoiProductRepositoryImpl_Factory(Provider<PoiProductDataSource> provider1,
      Provider<DataErrorMapper> provider2) {
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  public static PoiProductRepositoryImpl_Factory create(
      Provider<PoiProductDataSource> provider1, Provider<DataErrorMapper> provider2) {
    return new PoiProductRepositoryImpl_Factory(provider1, provider2);
  }

  public static PoiProductRepositoryImpl newInstance(PoiProductDataSource poiProductDataSource,
      DataErrorMapper dataErrorMapper) {
    return new PoiProductRepositoryImpl(poiProductDataSource, dataErrorMapper);
  }

  @Override
  public PoiProductRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get());
  }
}
