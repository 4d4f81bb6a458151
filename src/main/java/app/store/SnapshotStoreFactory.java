/*
 * Dagger factory for SnapshotStore: the dispatcher provider is kept from create and resolved
 * inside get, and newInstance builds a new store on each call, or directly when given a
 * dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SnapshotStoreFactory implements Factory<SnapshotStore> {
  private final Provider<ActionDispatcher> provider;

  private SnapshotStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public SnapshotStore get() {
    return newInstance(provider.get());
  }

  public static SnapshotStoreFactory create(Provider<ActionDispatcher> provider) {
    return new SnapshotStoreFactory(provider);
  }

  public static SnapshotStore newInstance(ActionDispatcher actionDispatcher) {
    return new SnapshotStore(actionDispatcher);
  }
}
