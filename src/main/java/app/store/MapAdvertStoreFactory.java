/*
 * Builds MapAdvertStore objects for dependency injection. create wraps a dispatcher provider, and
 * get or newInstance constructs a fresh store, so no store is shared between calls.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates MapAdvertStore instances, reading the dispatcher provider on every get().
 */
public final class MapAdvertStoreFactory implements Factory<MapAdvertStore> {
  private final Provider<ActionDispatcher> provider;

  private MapAdvertStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public MapAdvertStore get() {
    // A new store per call.
    return newInstance(provider.get());
  }

  public static MapAdvertStoreFactory create(Provider<ActionDispatcher> provider) {
    return new MapAdvertStoreFactory(provider);
  }

  /**
   * Lets callers that already hold a dispatcher skip the provider.
   */
  public static MapAdvertStore newInstance(ActionDispatcher actionDispatcher) {
    return new MapAdvertStore(actionDispatcher);
  }
}
