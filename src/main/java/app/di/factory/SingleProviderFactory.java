package app.di.factory;

import app.data.local.SnapshotDataSource;

import i3.e_2;
import i3.i_2;

/**
 * Builds a SnapshotRepositoryImpl from one SnapshotDataSource. Nothing is cached, so every get()
 * returns a new repository.
 */
public final class SingleProviderFactory
    implements e_2<SnapshotRepositoryImpl> {
  private final i_2<SnapshotDataSource> provider1;

  private SingleProviderFactory(i_2<SnapshotDataSource> provider1) {
    this.provider1 = provider1;
  }

  /**
   * No null check is made here. A null provider1 fails with NullPointerException only when get()
   * runs.
   */
  public static SingleProviderFactory create(i_2<SnapshotDataSource> provider1) {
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
