/*
 * Supplies UserSessionState by passing a UserAccountPresenter from its provider to
 * RepositoryModule.provideUserSessionState. get() resolves the presenter and delegates to the
 * static proxyConverter, which performs the module call.
 */
package app.di3;

import app.store.UserAccountPresenter;
import app.store.UserSessionState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserSessionStateFactory implements Factory<UserSessionState> {
  private final RepositoryModule module;
  private final Provider<UserAccountPresenter> provider;

  private UserSessionStateFactory(RepositoryModule module, Provider<UserAccountPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static UserSessionStateFactory create(RepositoryModule module, Provider<UserAccountPresenter> provider) {
    return new UserSessionStateFactory(module, provider);
  }

  public static UserSessionState proxyConverter(RepositoryModule module, UserAccountPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideUserSessionState(presenter));
  }

  @Override
  public UserSessionState get() {
    // The presenter is fetched from the provider on each call, so any sharing depends on that
    // provider's binding.
    return proxyConverter(module, provider.get());
  }
}
