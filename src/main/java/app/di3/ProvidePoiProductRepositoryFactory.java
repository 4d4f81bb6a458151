/*
 * Supplies a PoiProductRepository by passing the PoiProductRepositoryImpl resolved from its
 * provider to ComponentBindings.asRegion; callers receive whatever that method returns. Each get()
 * resolves the implementation again and goes through the static proxy.
 */
package app.di3;

import app.repository.PoiProductRepositoryImpl;

import app.data.repository.PoiProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidePoiProductRepositoryFactory implements Factory<PoiProductRepository> {
  private final ComponentBindings module;

  private final Provider<PoiProductRepositoryImpl> provider;

  private ProvidePoiProductRepositoryFactory(ComponentBindings module,
      Provider<PoiProductRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PoiProductRepository get() {
    // No repository is retained by this class.
    return proxyPoiProductRepository(module, provider.get());
  }

  public static ProvidePoiProductRepositoryFactory create(ComponentBindings module,
      Provider<PoiProductRepositoryImpl> provider) {
    return new ProvidePoiProductRepositoryFactory(module, provider);
  }

  public static PoiProductRepository proxyPoiProductRepository(ComponentBindings instance,
      PoiProductRepositoryImpl poiProductRepositoryImpl) {
    // The result of asRegion is checked for null and returned as is; a null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.asRegion(poiProductRepositoryImpl));
  }
}
