/*
 * Supplies a SavedPlacesStateHolder. get() reads a SavedPlacesStore from the provider, and
 * proxyStore passes it to RepositoryModule.provideSavedPlacesStateHolder, throwing
 * NullPointerException if that returns null. The constructor is private, so instances come only
 * from create.
 */
package app.di3;

import app.store.SavedPlacesStateHolder;
import app.store.SavedPlacesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SavedPlacesStateHolderFactory implements Factory<SavedPlacesStateHolder> {
  private final RepositoryModule module;
  private final Provider<SavedPlacesStore> provider;

  private SavedPlacesStateHolderFactory(RepositoryModule module, Provider<SavedPlacesStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SavedPlacesStateHolderFactory create(RepositoryModule module, Provider<SavedPlacesStore> provider) {
    return new SavedPlacesStateHolderFactory(module, provider);
  }

  public static SavedPlacesStateHolder proxyStore(RepositoryModule module, SavedPlacesStore store) {
    return Preconditions.checkNotNullFromProvides(module.provideSavedPlacesStateHolder(store));
  }

  @Override
  public SavedPlacesStateHolder get() {
    // The store is looked up anew on every call, before the module runs.
    return proxyStore(module, provider.get());
  }
}
