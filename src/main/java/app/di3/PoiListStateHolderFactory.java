/*
 * Produces a PoiListStateHolder from an ExplorePoiListStore. get() reads the store from the
 * provider, and proxyProcessor hands it to RepositoryModule.providePoiListStateHolder, throwing
 * NullPointerException if that returns null.
 */
package app.di3;

import app.store.ExplorePoiListStore;
import app.store.PoiListStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PoiListStateHolderFactory implements Factory<PoiListStateHolder> {
  private final RepositoryModule module;
  /**
   * Consulted on each get(). This factory holds no built holder between calls.
   */
  private final Provider<ExplorePoiListStore> provider;

  private PoiListStateHolderFactory(RepositoryModule module, Provider<ExplorePoiListStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PoiListStateHolderFactory create(RepositoryModule module, Provider<ExplorePoiListStore> provider) {
    return new PoiListStateHolderFactory(module, provider);
  }

  public static PoiListStateHolder proxyProcessor(RepositoryModule module, ExplorePoiListStore store) {
    return Preconditions.checkNotNullFromProvides(module.providePoiListStateHolder(store));
  }

  @Override
  public PoiListStateHolder get() {
    // The store lookup happens before the module call.
    return proxyProcessor(module, provider.get());
  }
}
