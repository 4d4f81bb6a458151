/*
 * Supplies SnapshotState by handing a SnapshotStore from its provider to
 * RepositoryModule.provideSnapshotState. get() is a thin wrapper over the static provide, which
 * holds the single module call and its null check, so both paths behave alike.
 */
package app.di3;

import app.store.SnapshotState;
import app.store.SnapshotStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SnapshotStateFactory implements Factory<SnapshotState> {
  private final RepositoryModule module;

  private final Provider<SnapshotStore> sourceProvider;

  private SnapshotStateFactory(RepositoryModule module,
      Provider<SnapshotStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SnapshotState get() {
    return provide(module, sourceProvider.get());
  }

  public static SnapshotStateFactory create(RepositoryModule module,
      Provider<SnapshotStore> sourceProvider) {
    return new SnapshotStateFactory(module, sourceProvider);
  }

  public static SnapshotState provide(RepositoryModule module, SnapshotStore source) {
    // Throws NullPointerException rather than returning a null SnapshotState.
    return Preconditions.checkNotNullFromProvides(module.provideSnapshotState(source));
  }
}
