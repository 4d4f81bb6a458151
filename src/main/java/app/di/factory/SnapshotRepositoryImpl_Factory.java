/*
 * Supplies SnapshotRepositoryImpl objects built over a single SnapshotDataSource. get() fetches
 * the data source from the stored provider and passes it via newInstance to the constructor, so
 * each call returns a new repository. That repository shares the data source only if the provider
 * returns the same object.
 */
package app.di.factory;

import app.data.local.SnapshotDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SnapshotRepositoryImpl_Factory
    implements Factory<SnapshotRepositoryImpl> {
  private final Provider<SnapshotDataSource> provider1;

  private SnapshotRepositoryImpl_Factory(Provider<SnapshotDataSource> provider1) {
    this.provider1 = provider1;
  }

  public static SnapshotRepositoryImpl_Factory create(Provider<SnapshotDataSource> provider1) {
    return new SnapshotRepositoryImpl_Factory(provider1);
  }

  public static SnapshotRepositoryImpl newInstance(SnapshotDataSource snapshotDataSource) {
    return new SnapshotRepositoryImpl(snapshotDataSource);
  }

  @Override
  public SnapshotRepositoryImpl get() {
    return newInstance(provider1.get());
  }
}
