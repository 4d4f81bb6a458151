package app.di3;

import app.store.ExplorePoiListStore;
import app.store.PoiListStateHolder;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies PoiListStateHolder, built by module from an ExplorePoiListStore.
 */
public final class ProcessorFactory implements e_2<PoiListStateHolder> {
  private final RepositoryModule module;
  private final i_2<ExplorePoiListStore> provider;

  private ProcessorFactory(RepositoryModule module, i_2<ExplorePoiListStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProcessorFactory create(RepositoryModule module, i_2<ExplorePoiListStore> provider) {
    return new ProcessorFactory(module, provider);
  }

  public static PoiListStateHolder proxyProcessor(RepositoryModule module, ExplorePoiListStore store) {
    return h_2.e(module.providePoiListStateHolder(store));
  }

  @Override
  public PoiListStateHolder get() {
    // The store is requested from provider on every call, and this factory holds no result.
    return proxyProcessor(module, provider.get());
  }
}
