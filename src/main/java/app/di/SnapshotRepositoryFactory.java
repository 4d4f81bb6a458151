/*
 * Supplies a SnapshotRepository by taking a SnapshotRepositoryImpl from its provider and passing
 * it to ServiceModule's bindSnapshotRepository. Instances come only from create, since the
 * constructor is private.
 */
package app.di;

import app.repository.SnapshotRepositoryImpl;
import app.data.repository.SnapshotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SnapshotRepositoryFactory implements Factory<SnapshotRepository> {
  private final ServiceModule module;

  private final Provider<SnapshotRepositoryImpl> dataProvider;

  private SnapshotRepositoryFactory(ServiceModule module,
      Provider<SnapshotRepositoryImpl> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public SnapshotRepository get() {
    // The provider is queried on every call, so scoping of the implementation depends on that
    // provider.
    return proxyBindSnapshotRepository(module, dataProvider.get());
  }

  public static SnapshotRepositoryFactory create(ServiceModule module,
      Provider<SnapshotRepositoryImpl> dataProvider) {
    return new SnapshotRepositoryFactory(module, dataProvider);
  }

  public static SnapshotRepository proxyBindSnapshotRepository(ServiceModule instance,
      SnapshotRepositoryImpl data) {
    // Throws NullPointerException if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.bindSnapshotRepository(data));
  }
}
