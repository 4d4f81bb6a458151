/*
 * Exposes a PoiRepositoryImpl as a PoiBundleRepository. get() takes the implementation from
 * dependencyProvider, and provideInstance passes it to ComponentBindings.asSource and null-checks
 * the result before returning it. The static method lets callers that already hold an
 * implementation skip the provider.
 */
package app.di3;

import app.data.repository.PoiBundleRepository;
import app.di.factory.PoiRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PoiBundleRepositoryFactory implements Factory<PoiBundleRepository> {
  private final ComponentBindings module;

  private final Provider<PoiRepositoryImpl> dependencyProvider;

  private PoiBundleRepositoryFactory(ComponentBindings module,
      Provider<PoiRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PoiBundleRepository get() {
    return provideInstance(module, dependencyProvider.get());
  }

  public static PoiBundleRepositoryFactory create(ComponentBindings module,
      Provider<PoiRepositoryImpl> dependencyProvider) {
    return new PoiBundleRepositoryFactory(module, dependencyProvider);
  }

  public static PoiBundleRepository provideInstance(ComponentBindings module, PoiRepositoryImpl dependency) {
    // A null from asSource becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.asSource(dependency));
  }
}
