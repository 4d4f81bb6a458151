/*
 * Builds TrendRepositoryImpl objects from a TrendApi provider and a DataErrorMapper provider.
 * get() asks each provider in field order and forwards the results to newInstance, so each call
 * yields a new repository. newInstance can also be called directly with ready objects, which skips
 * the providers.
 */
package app.di.factory;

import app.data.mapper.DataErrorMapper;

import app.api.TrendApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CacheProviderFactory
    implements Factory<TrendRepositoryImpl> {
  private final Provider<TrendApi> provider1;

  private final Provider<DataErrorMapper> provider2;

  private CacheProviderFactory(Provider<TrendApi> provider1,
      Provider<DataErrorMapper> provider2) {
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  public static CacheProviderFactory create(Provider<TrendApi> provider1,
      Provider<DataErrorMapper> provider2) {
    return new CacheProviderFactory(provider1, provider2);
  }

  public static TrendRepositoryImpl newInstance(TrendApi trendApi,
      DataErrorMapper dataErrorMapper) {
    return new TrendRepositoryImpl(trendApi, dataErrorMapper);
  }

  @Override
  public TrendRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get());
  }
}
