package app.di3;

import app.store.SavedPlacesStateHolder;
import app.store.SavedPlacesStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies SavedPlacesStateHolder, built by module from a SavedPlacesStore.
 */
public final class StoreFactory2 implements e_2<SavedPlacesStateHolder> {
  private final RepositoryModule module;
  private final i_2<SavedPlacesStore> provider;

  private StoreFactory2(RepositoryModule module, i_2<SavedPlacesStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StoreFactory2 create(RepositoryModule module, i_2<SavedPlacesStore> provider) {
    return new StoreFactory2(module, provider);
  }

  public static SavedPlacesStateHolder proxyStore(RepositoryModule module, SavedPlacesStore store) {
    return h_2.e(module.provideSavedPlacesStateHolder(store));
  }

  @Override
  public SavedPlacesStateHolder get() {
    // The store is taken from provider on each call and is not retained here.
    return proxyStore(module, provider.get());
  }
}
