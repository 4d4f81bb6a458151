package app.di3;

import app.data.repository.PoiBundleRepository;
import app.di.factory.PoiRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for PoiBundleRepository. It exposes a PoiRepositoryImpl through
 * ComponentBindings.asSource and keeps no instance; each get() asks the provider again.
 */
public final class RepositoryFactory2 implements Factory<PoiBundleRepository> {
  private final ComponentBindings module;

  private final Provider<PoiRepositoryImpl> dependencyProvider;

  private RepositoryFactory2(ComponentBindings module,
      Provider<PoiRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PoiBundleRepository get() {
    return provideInstance(module, dependencyProvider.get());
  }

  public static RepositoryFactory2 create(ComponentBindings module,
      Provider<PoiRepositoryImpl> dependencyProvider) {
    return new RepositoryFactory2(module, dependencyProvider);
  }

  /**
   * Static so callers that already hold the dependency can skip the provider.
   */
  public static PoiBundleRepository provideInstance(ComponentBindings module, PoiRepositoryImpl dependency) {
    return Preconditions.checkNotNull(module.asSource(dependency));
  }
}
