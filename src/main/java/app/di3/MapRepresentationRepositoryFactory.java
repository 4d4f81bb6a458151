/*
 * Supplies a MapRepresentationRepository on demand. create keeps the module and a
 * DynamicLayersRepositoryImpl provider. Each get() resolves the repository and passes it to
 * proxyFilter, which calls the module's asKey. Whether callers share one instance depends on that
 * provider's scope.
 */
package app.di3;

import app.data.repository.MapRepresentationRepository;
import app.repository.DynamicLayersRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a DynamicLayersRepositoryImpl into a MapRepresentationRepository through module.asKey.
 */
public final class MapRepresentationRepositoryFactory implements Factory<MapRepresentationRepository> {
  private final ComponentBindings module;
  private final Provider<DynamicLayersRepositoryImpl> provider;

  private MapRepresentationRepositoryFactory(ComponentBindings module, Provider<DynamicLayersRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * This is static, so callers already holding the module and repository can skip the factory. A
   * null from asKey throws a NullPointerException.
   */
  public static MapRepresentationRepository proxyFilter(ComponentBindings module, DynamicLayersRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.asKey(repository));
  }

  public static MapRepresentationRepositoryFactory create(ComponentBindings module, Provider<DynamicLayersRepositoryImpl> provider) {
    return new MapRepresentationRepositoryFactory(module, provider);
  }

  @Override
  public MapRepresentationRepository get() {
    // provider is consulted on every call, and this factory keeps no repository of its own.
    return proxyFilter(module, provider.get());
  }
}
