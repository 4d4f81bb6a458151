/*
 * Hands the dependency graph a SnapshotRepository. get fetches a SnapshotRepositoryImpl from
 * inputProvider and passes it, with ComponentBindings, to the static proxyProvideDomainD. Because
 * the constructor is private, the factory can only be built through create.
 */
package app.di3;

import app.data.repository.SnapshotRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.SnapshotRepositoryImpl;

/**
 * Exposes SnapshotRepositoryImpl as SnapshotRepository through ComponentBindings.asWeather.
 */
public final class SnapshotRepository_Factory implements Factory<SnapshotRepository> {
  private final ComponentBindings module;

  private final Provider<SnapshotRepositoryImpl> inputProvider;

  private SnapshotRepository_Factory(ComponentBindings module,
      Provider<SnapshotRepositoryImpl> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public SnapshotRepository get() {
    // Each get() requests the implementation again. Sharing depends on the input provider's scope.
    return proxyProvideDomainD(module, inputProvider.get());
  }

  public static SnapshotRepository_Factory create(ComponentBindings module,
      Provider<SnapshotRepositoryImpl> inputProvider) {
    return new SnapshotRepository_Factory(module, inputProvider);
  }

  /**
   * Static, so callers that already hold both values need no factory. Preconditions.checkNotNull
   * turns a null from asWeather into a NullPointerException instead of returning it.
   */
  public static SnapshotRepository proxyProvideDomainD(ComponentBindings instance,
      SnapshotRepositoryImpl input) {
    return Preconditions.checkNotNull(instance.asWeather(input));
  }
}
