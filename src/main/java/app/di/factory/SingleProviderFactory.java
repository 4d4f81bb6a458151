package app.di.factory;

import app.data.local.SnapshotDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SnapshotRepositoryImpl from one SnapshotDataSource. Nothing is cached, so every get()
 * returns a new repository.
 */
public final class SingleProviderFactory
    implements Factory<SnapshotRepositoryImpl> {
  private final Provider<SnapshotDataSource> provider1;

  private SingleProviderFactory(Provider<SnapshotDataSource> provider1) {
    this.provider1 = provider1;
  }

  /**
   * No null check is made here. A null provider1 fails with NullPointerException only when get()
   * runs.
   */
  public static SingleProviderFactory create(Provider<SnapshotDataSource> provider1) {
    return new SingleProviderFactory(provider1);
  }

  public static SnapshotRepositoryImpl newInstance(SnapshotDataSource snapshotDataSource) {
    return new SnapshotRepositoryImpl(snapshotDataSource);
  }

  @Override
  public SnapshotRepositoryImpl get() {
    return newInstance(provider1.get());
  }
}
