package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Factory for SnapshotStore. The dispatcher is fetched from its provider whenever get() builds a
 * store.
 */
public final class SnapshotStoreFactory implements e_2<SnapshotStore> {
  private final i_2<ActionDispatcher> provider;

  private SnapshotStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public SnapshotStore get() {
    // A new store per call.
    return newInstance(provider.get());
  }

  public static SnapshotStoreFactory create(i_2<ActionDispatcher> provider) {
    return new SnapshotStoreFactory(provider);
  }

  public static SnapshotStore newInstance(ActionDispatcher actionDispatcher) {
    return new SnapshotStore(actionDispatcher);
  }
}
