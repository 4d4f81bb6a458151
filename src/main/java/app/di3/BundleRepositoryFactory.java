/*
 * Supplies a BundleRepository by passing a SearchRepositoryImpl to ComponentBindings.asGeo. get()
 * resolves the implementation and hands it to the static proxySession. Callers that already hold
 * an implementation can call proxySession directly.
 */
package app.di3;

import app.data.repository.BundleRepository;
import app.repository.SearchRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BundleRepositoryFactory implements Factory<BundleRepository> {
  private final ComponentBindings module;
  private final Provider<SearchRepositoryImpl> provider;

  private BundleRepositoryFactory(ComponentBindings module, Provider<SearchRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * A null from asGeo throws NullPointerException here, so a null repository never reaches a
   * consumer.
   */
  public static BundleRepository proxySession(ComponentBindings module, SearchRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.asGeo(repository));
  }

  public static BundleRepositoryFactory create(ComponentBindings module,
      Provider<SearchRepositoryImpl> provider) {
    return new BundleRepositoryFactory(module, provider);
  }

  @Override
  public BundleRepository get() {
    // Nothing is cached here: each call asks the provider again and calls asGeo anew.
    return proxySession(module, provider.get());
  }
}
