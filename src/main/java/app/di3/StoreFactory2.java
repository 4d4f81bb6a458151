package app.di3;

import app.store.SavedPlacesStateHolder;
import app.store.SavedPlacesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies SavedPlacesStateHolder, built by module from a SavedPlacesStore.
 */
public final class StoreFactory2 implements Factory<SavedPlacesStateHolder> {
  private final RepositoryModule module;
  private final Provider<SavedPlacesStore> provider;

  private StoreFactory2(RepositoryModule module, Provider<SavedPlacesStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static StoreFactory2 create(RepositoryModule module, Provider<SavedPlacesStore> provider) {
    return new StoreFactory2(module, provider);
  }

  public static SavedPlacesStateHolder proxyStore(RepositoryModule module, SavedPlacesStore store) {
    return Preconditions.checkNotNullFromProvides(module.provideSavedPlacesStateHolder(store));
  }

  @Override
  public SavedPlacesStateHolder get() {
    // The store is taken from provider on each call and is not retained here.
    return proxyStore(module, provider.get());
  }
}
