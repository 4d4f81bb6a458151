/*
 * Supplies a BundleSearchState built by RepositoryModule.provideBundleSearchState from a
 * BundleSearchReducer. get() resolves the reducer through its provider and delegates to the static
 * proxyRepository, which does both the module call and the null check.
 */
package app.di3;

import app.store.BundleSearchReducer;
import app.store.BundleSearchState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BundleSearchStateFactory implements Factory<BundleSearchState> {
  private final RepositoryModule module;
  private final Provider<BundleSearchReducer> provider;

  private BundleSearchStateFactory(RepositoryModule module, Provider<BundleSearchReducer> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BundleSearchStateFactory create(RepositoryModule module, Provider<BundleSearchReducer> provider) {
    return new BundleSearchStateFactory(module, provider);
  }

  /**
   * A null result from provideBundleSearchState fails here with a NullPointerException instead of
   * being injected.
   */
  public static BundleSearchState proxyRepository(RepositoryModule module, BundleSearchReducer reducer) {
    return Preconditions.checkNotNullFromProvides(module.provideBundleSearchState(reducer));
  }

  @Override
  public BundleSearchState get() {
    // Each call resolves the reducer again, and this factory keeps no instance.
    return proxyRepository(module, provider.get());
  }
}
