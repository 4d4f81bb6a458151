package app.di;

import analytics.UserAccountRepository;
import app.repository.UserAccountRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies UserAccountRepository from a UserAccountRepositoryImpl, which ServiceModule returns
 * typed as the interface.
 */
public final class ProvideUserAccountRepositoryFactory implements e_2<UserAccountRepository> {
  private final ServiceModule module;

  private final i_2<UserAccountRepositoryImpl> pProvider;

  private ProvideUserAccountRepositoryFactory(ServiceModule module,
      i_2<UserAccountRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UserAccountRepository get() {
    // pProvider is queried on every call, and this factory stores no result between calls.
    return provideUserAccountRepository(module, pProvider.get());
  }

  public static UserAccountRepository provideUserAccountRepository(ServiceModule instance, UserAccountRepositoryImpl p) {
    return h_2.e(instance.provideUserAccountRepository(p));
  }

  public static ProvideUserAccountRepositoryFactory create(ServiceModule module,
      i_2<UserAccountRepositoryImpl> pProvider) {
    return new ProvideUserAccountRepositoryFactory(module, pProvider);
  }
}
