package app.di;

import analytics.TrendRepository;
import app.di.factory.TrendRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies TrendRepository from a TrendRepositoryImpl, which ServiceModule returns typed as the
 * interface.
 */
public final class ProvideTrendRepositoryFactory implements e_2<TrendRepository> {
  private final ServiceModule module;

  private final i_2<TrendRepositoryImpl> pProvider;

  private ProvideTrendRepositoryFactory(ServiceModule module,
      i_2<TrendRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public TrendRepository get() {
    // pProvider is queried on every call, and nothing is kept between calls.
    return provideTrendRepository(module, pProvider.get());
  }

  public static TrendRepository provideTrendRepository(ServiceModule instance, TrendRepositoryImpl p) {
    return h_2.e(instance.provideTrendRepository(p));
  }

  public static ProvideTrendRepositoryFactory create(ServiceModule module,
      i_2<TrendRepositoryImpl> pProvider) {
    return new ProvideTrendRepositoryFactory(module, pProvider);
  }
}
