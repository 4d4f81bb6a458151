/*
 * Dagger factory for OfflineRoutingStore, built from the action dispatcher alone.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineRoutingStoreFactory implements Factory<OfflineRoutingStore> {
  private final Provider<ActionDispatcher> provider;

  private OfflineRoutingStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public OfflineRoutingStore get() {
    // The dispatcher is looked up when get runs, not when the factory is created, and every call
    // constructs a separate store through newInstance.
    return newInstance(provider.get());
  }

  public static OfflineRoutingStoreFactory create(Provider<ActionDispatcher> provider) {
    return new OfflineRoutingStoreFactory(provider);
  }

  public static OfflineRoutingStore newInstance(ActionDispatcher actionDispatcher) {
    return new OfflineRoutingStore(actionDispatcher);
  }
}
