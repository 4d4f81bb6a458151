/*
 * Supplies a PublicPlaceCategoryRepository by passing the PublicPlaceCategoriesRepositoryImpl from
 * its provider to ComponentBindings.asPlace. create stores the bindings object and provider
 * without resolving anything; get() resolves the implementation on each call and delegates to the
 * static proxy.
 */
package app.di3;

import app.data.repository.PublicPlaceCategoryRepository;
import app.repository.PublicPlaceCategoriesRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidePublicPlaceCategoryRepositoryFactory implements Factory<PublicPlaceCategoryRepository> {
  private final ComponentBindings module;

  private final Provider<PublicPlaceCategoriesRepositoryImpl> provider;

  private ProvidePublicPlaceCategoryRepositoryFactory(ComponentBindings module,
      Provider<PublicPlaceCategoriesRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PublicPlaceCategoryRepository get() {
    // No instance is kept between calls.
    return proxyPublicPlaceCategoryRepository(module, provider.get());
  }

  public static ProvidePublicPlaceCategoryRepositoryFactory create(ComponentBindings module,
      Provider<PublicPlaceCategoriesRepositoryImpl> provider) {
    return new ProvidePublicPlaceCategoryRepositoryFactory(module, provider);
  }

  public static PublicPlaceCategoryRepository proxyPublicPlaceCategoryRepository(ComponentBindings instance,
      PublicPlaceCategoriesRepositoryImpl publicPlaceCategoriesRepositoryImpl) {
    // asPlace decides what is handed out; its result is returned unchanged unless it is null, in
    // which case a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.asPlace(publicPlaceCategoriesRepositoryImpl));
  }
}
