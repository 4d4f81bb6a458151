/*
 * Dagger factory for HistoryPlacesStore: create stores the dispatcher provider, and every get()
 * resolves it and passes it to newInstance, which constructs a new store.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryPlacesStoreFactory implements Factory<HistoryPlacesStore> {
  private final Provider<ActionDispatcher> provider;

  private HistoryPlacesStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public HistoryPlacesStore get() {
    return newInstance(provider.get());
  }

  /**
   * The only way to build the factory, since its constructor is private.
   */
  public static HistoryPlacesStoreFactory create(Provider<ActionDispatcher> provider) {
    return new HistoryPlacesStoreFactory(provider);
  }

  public static HistoryPlacesStore newInstance(ActionDispatcher actionDispatcher) {
    return new HistoryPlacesStore(actionDispatcher);
  }
}
