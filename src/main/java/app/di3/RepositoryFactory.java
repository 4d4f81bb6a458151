package app.di3;

import app.store.BundleSearchReducer;
import app.store.BundleSearchState;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies BundleSearchState, built by module from a BundleSearchReducer.
 */
public final class RepositoryFactory implements e_2<BundleSearchState> {
  private final RepositoryModule module;
  private final i_2<BundleSearchReducer> provider;

  private RepositoryFactory(RepositoryModule module, i_2<BundleSearchReducer> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryFactory create(RepositoryModule module, i_2<BundleSearchReducer> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static BundleSearchState proxyRepository(RepositoryModule module, BundleSearchReducer reducer) {
    return h_2.e(module.provideBundleSearchState(reducer));
  }

  @Override
  public BundleSearchState get() {
    // provider is asked anew on each call, and no instance is kept in this factory.
    return proxyRepository(module, provider.get());
  }
}
