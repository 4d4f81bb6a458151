/*
 * Dagger factory for PtRouteStateSource. get() pulls a PtRouteStore from its provider and passes
 * it to RepositoryModule.bindPtRouteStateSource, which returns the same object typed as the source
 * interface.
 */
package app.di3;

import app.store.PtRouteStateSource;
import app.store.PtRouteStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PtRouteStateSourceFactory implements Factory<PtRouteStateSource> {
  private final RepositoryModule module;

  private final Provider<PtRouteStore> ptRouteStoreProvider;

  private PtRouteStateSourceFactory(RepositoryModule module,
      Provider<PtRouteStore> ptRouteStoreProvider) {
    this.module = module;
    this.ptRouteStoreProvider = ptRouteStoreProvider;
  }

  public static PtRouteStateSourceFactory create(RepositoryModule module,
      Provider<PtRouteStore> ptRouteStoreProvider) {
    return new PtRouteStateSourceFactory(module, ptRouteStoreProvider);
  }

  public static PtRouteStateSource providePtRouteStateSource(RepositoryModule instance,
      PtRouteStore ptRouteStore) {
    // A null store fails here with NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.bindPtRouteStateSource(ptRouteStore));
  }

  @Override
  public PtRouteStateSource get() {
    return providePtRouteStateSource(module, ptRouteStoreProvider.get());
  }
}
