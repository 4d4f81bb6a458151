/*
 * Supplies UserAccountRepository by fetching a UserAccountRepositoryImpl from its provider and
 * routing it through ServiceModule.provideUserAccountRepository, which returns that same object
 * typed as the interface.
 */
package app.di;

import analytics.UserAccountRepository;
import app.repository.UserAccountRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideUserAccountRepositoryFactory implements Factory<UserAccountRepository> {
  private final ServiceModule module;

  private final Provider<UserAccountRepositoryImpl> pProvider;

  private ProvideUserAccountRepositoryFactory(ServiceModule module,
      Provider<UserAccountRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UserAccountRepository get() {
    // Queries the provider on each call, then delegates to the static helper so the null check
    // runs.
    return provideUserAccountRepository(module, pProvider.get());
  }

  public static UserAccountRepository provideUserAccountRepository(ServiceModule instance, UserAccountRepositoryImpl p) {
    // A null from the module method becomes a NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAccountRepository(p));
  }

  public static ProvideUserAccountRepositoryFactory create(ServiceModule module,
      Provider<UserAccountRepositoryImpl> pProvider) {
    return new ProvideUserAccountRepositoryFactory(module, pProvider);
  }
}
