package app.di.factory;

import mapper.DataErrorMapper;

import app.api.TrendApi;

import i3.e_2;
import i3.i_2;

/**
 * Builds a TrendRepositoryImpl from a TrendApi and a DataErrorMapper. Despite the class name,
 * nothing is cached: each get() creates a new repository.
 */
public final class CacheProviderFactory
    implements e_2<TrendRepositoryImpl> {
  private final i_2<TrendApi> provider1;

  private final i_2<DataErrorMapper> provider2;

  private CacheProviderFactory(i_2<TrendApi> provider1,
      i_2<DataErrorMapper> provider2) {
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  public static CacheProviderFactory create(i_2<TrendApi> provider1,
      i_2<DataErrorMapper> provider2) {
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
