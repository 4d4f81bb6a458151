/*
 * Supplies a ProfileRepository by handing the ProfileRepositoryImpl resolved from its provider to
 * ComponentBindings.asSearch and returning what that method gives back.
 */
package app.di3;

import app.data.repository.ProfileRepository;
import app.repository.ProfileRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final ComponentBindings module;

  private final Provider<ProfileRepositoryImpl> provider;

  private ProvideProfileRepositoryFactory(ComponentBindings module,
      Provider<ProfileRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ProfileRepository get() {
    // Each call resolves the implementation afresh and runs asSearch again; nothing is cached.
    return proxyProfileRepository(module, provider.get());
  }

  public static ProvideProfileRepositoryFactory create(ComponentBindings module,
      Provider<ProfileRepositoryImpl> provider) {
    return new ProvideProfileRepositoryFactory(module, provider);
  }

  public static ProfileRepository proxyProfileRepository(ComponentBindings instance,
      ProfileRepositoryImpl profileRepositoryImpl) {
    // A null return from asSearch becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.asSearch(profileRepositoryImpl));
  }
}
